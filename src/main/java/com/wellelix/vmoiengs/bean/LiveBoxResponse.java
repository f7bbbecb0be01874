/*
 * Wraps one live-box history response: the history array becomes liveBoxBeanList, and
 * min_create_time is kept beside it as a long.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveBoxResponse implements Serializable{

    private static final long serialVersionUID = -8163399920262403816L;

    @SerializedName(alternate = {"min_create_time"},value = "minCreateTime")
    public long minCreateTime;
    @SerializedName(alternate = {"history"},value = "liveBoxBeanList")
    public List<LiveBoxBean> liveBoxBeanList;

}
