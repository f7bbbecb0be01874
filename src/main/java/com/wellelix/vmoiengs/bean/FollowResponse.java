/*
 * Wraps one page of followed authors, read from the JSON key "page_data".
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 关注
 */
public class FollowResponse implements Serializable {

    private static final long serialVersionUID = 2784377860212659506L;

    /**
     * Stays null when "page_data" is missing.
     */
    @SerializedName(value = "followBeanList", alternate = {"page_data"})
    public List<FollowBean> followBeanList;
}
