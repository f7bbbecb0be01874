/*
 * Maps one followed author from JSON, taking regist_type, describe, name, media_id, attention_type
 * and icon, and always reports TYPE_FOLLOW.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

public class MyFollowBean extends BaseDataBean {

    private static final long serialVersionUID = 6541318286078395396L;

    @SerializedName(alternate = {"regist_type"},value = "authorType")
    public int authorType;
    @SerializedName(alternate = {"describe"},value = "authorDescription")
    public String authorDescription;
    @SerializedName(alternate = {"name"},value = "authorName")
    public String authorName;
    @SerializedName(alternate = {"media_id"},value = "authorId")
    public long authorId;
    /**
     * attention_type is kept as a raw int code; nothing in this class gives meaning to its values.
     */
    @SerializedName(alternate = {"attention_type"},value = "followRelation")
    public int followRelation;
    @SerializedName(alternate = {"icon"},value = "authorAvatar")
    public String authorAvatar;

    @Override
    public int getItemType() {
        return TYPE_FOLLOW;
    }
}
