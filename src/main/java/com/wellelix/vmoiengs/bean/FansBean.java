/*
 * Maps one fan entry from JSON, with the same fields and keys as FollowBean, and always shows it
 * as a TYPE_FANS row.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 粉丝消息
 */
public class FansBean  extends BaseDataBean{

    private static final long serialVersionUID = 1187871246852417265L;
    @SerializedName(value = "authorId", alternate = {"media_id"})
    public long authorId;//作者id

    @SerializedName(value = "authorType", alternate = {"regist_type"})
    public int authorType;//作者类型

    @SerializedName(value = "authorName", alternate = {"name"})
    public String authorName;//作者姓名

    @SerializedName(value = "authorAvatar", alternate = {"icon"})
    public String authorAvatar;//作者头像

    /**
     * Read from "followRelation" or "attention_type".
     */
    @SerializedName(value = "followRelation", alternate = {"attention_type"})
    public int followRelation;//关注关系

    @SerializedName(value = "authorDescription", alternate = {"describe"})
    public String authorDescription;//作者描述

    /**
     * Fixed type, so setting uiType on a fan entry has no effect.
     */
    @Override
    public int getItemType() {
        return TYPE_FANS;
    }
}
