/*
 * Wraps the page_data array of a follow-list response as MyFollowBean items; when the key is
 * missing the list stays null.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyFollowResponse implements Serializable{


    private static final long serialVersionUID = -8502359982036324410L;
    @SerializedName(alternate = {"page_data"},value = "myFollowBeanList")
    public List<MyFollowBean> myFollowBeanList;

}
