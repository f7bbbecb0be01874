/*
 * Models one live stream search result read by Gson, with each field taking its primary key or the
 * alternate in its annotation; it adds no logic beyond reporting its list item type.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchLiveBean extends BaseDataBean {

    private static final long serialVersionUID = 8415558347260199829L;
    @SerializedName(value = "liveTitle", alternate = "title")
    public String liveTitle;
    @SerializedName(value = "liveCovers", alternate = "covers")
    public List<String> liveCovers;
    @SerializedName(value = "liveId", alternate = "mid")
    public String liveId;
    @SerializedName(value = "pvNum", alternate = "view_count")
    public long pvNum;
    @SerializedName(value = "multiple", alternate = "beautify_multiple")
    public float multiple;
    @SerializedName(value = "authorName", alternate = "creator")
    public String authorName;
    @SerializedName(value = "authorId", alternate = "media_id")
    public long authorId;
    @SerializedName(value = "authorType", alternate = "mediaType")
    public int authorType;
    @SerializedName(value = "authorAvatar", alternate = "icon")
    public String authorAvatar;
    /**
     * joinNum and pvNum are separate counts, read from "online_count" and "view_count"
     * respectively.
     */
    @SerializedName(value = "joinNum", alternate = "online_count")
    public long joinNum;
    /**
     * Holds the raw "content_status" integer; no values are interpreted here.
     */
    @SerializedName(value = "liveStatus", alternate = "content_status")
    public int liveStatus;

    @Override
    public int getItemType() {
        return TYPE_SEARCH_LIVE;
    }
}
