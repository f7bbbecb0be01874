/*
 * Wraps one page of fan entries, read from the JSON key "page_data".
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 粉丝
 */
public class FansResponse implements Serializable {

    private static final long serialVersionUID = -4059659845544043740L;
    /**
     * Stays null when "page_data" is missing.
     */
    @SerializedName(value = "fansBeanList", alternate = {"page_data"})
    public List<FansBean> fansBeanList;
}
