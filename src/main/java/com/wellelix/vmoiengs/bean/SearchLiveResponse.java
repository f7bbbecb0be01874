/*
 * Wraps a live search reply, filling liveList from "liveList" or "data".
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchLiveResponse implements Serializable {

    private static final long serialVersionUID = -4807535055516604495L;
    @SerializedName(value = "liveList", alternate = "data")
    public List<SearchLiveBean> liveList;
}
