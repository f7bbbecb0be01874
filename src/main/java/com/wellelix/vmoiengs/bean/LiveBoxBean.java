/*
 * Maps one live-box message from JSON, with snake_case alternates such as msg_id and img_url, and
 * always reports TYPE_LIVE_BOX as its item type.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

public class LiveBoxBean extends BaseDataBean {

    private static final long serialVersionUID = -7921834334866787393L;
    /**
     * Has no annotation, so only a JSON key named type fills it.
     */
    public int type;
    @SerializedName(alternate = {"user_name"}, value = "authorName")
    public String authorName;
    @SerializedName(alternate = {"msg_id"}, value = "id")
    public long id;
    @SerializedName(alternate = {"text"}, value = "contentTxt")
    public String contentTxt;
    @SerializedName(alternate = {"img_url"}, value = "contentImg")
    public String contentImg;
    @SerializedName(alternate = {"create_time"}, value = "publishTime")
    public long publishTime;
    /**
     * Typed long here, unlike the String authorId in LabelArticleBean, so a non-numeric media_id
     * makes Gson fail on this bean.
     */
    @SerializedName(alternate = {"media_id"}, value = "authorId")
    public long authorId;
    @SerializedName(alternate = {"icon_url"}, value = "authorAvatar")
    public String authorAvatar;
    @SerializedName(alternate = {"user_type"}, value = "authorType")
    public int authorType;

    @Override
    public int getItemType() {
        return TYPE_LIVE_BOX;
    }
}
