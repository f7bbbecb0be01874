/*
 * Holds an openid, name and cover image, each read from its primary key or the alternate in its
 * annotation.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WXInfoBean implements Serializable {

    private static final long serialVersionUID = 2127931741802365466L;
    @SerializedName(value = "openid", alternate = "open_id")
    public String openid;
    @SerializedName(value = "name", alternate = "nick_name")
    public String name;
    @SerializedName(value = "cover", alternate = "icon")
    public String cover;
}
