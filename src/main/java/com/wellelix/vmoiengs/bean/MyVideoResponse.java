/*
 * Wraps the data array of a video-list response as MyVideoBean items; when data is absent the list
 * stays null.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyVideoResponse implements Serializable{


    private static final long serialVersionUID = 51531696408827978L;

    @SerializedName(alternate = {"data"},value = "myVideoBeanList")
    public List<MyVideoBean> myVideoBeanList;

}
