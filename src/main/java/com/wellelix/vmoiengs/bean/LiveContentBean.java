/*
 * Describes one live-stream entry parsed from JSON, with snake_case alternates mapped to readable
 * field names. isTop scans the algs tag list for a top marker. getItemType returns the inherited
 * uiType unchanged, so the item type is whatever uiType was set to outside this class.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveContentBean extends BaseDataBean {

    private static final long serialVersionUID = 8985721740587333510L;

    @SerializedName(alternate = {"title"}, value = "liveTitle")
    public String liveTitle;
    @SerializedName(alternate = {"algs"}, value = "topFlag")
    public List<String> topFlag;
    @SerializedName(alternate = {"media_name"}, value = "authorName")
    public String authorName;
    @SerializedName(alternate = {"media_id"}, value = "authorId")
    public long authorId;
    @SerializedName(alternate = {"media_icon"}, value = "authorAvatar")
    public String authorAvatar;
    /**
     * Its alternate is mediaType, not a snake_case key, so a media_type key in JSON does not reach
     * this field.
     */
    @SerializedName(alternate = {"mediaType"}, value = "authorType")
    public int authorType;
    @SerializedName(alternate = {"covers"}, value = "liveCovers")
    public List<String> liveCovers;
    @SerializedName(alternate = {"video_length"}, value = "videoLength")
    public long videoLength;
    @SerializedName(alternate = {"content_status"}, value = "liveStatus")
    public int liveStatus;
    @SerializedName(alternate = {"view_count"}, value = "pvNum")
    public long pvNum;
    @SerializedName(alternate = {"online_count"}, value = "joinNum")
    public long joinNum;
    @SerializedName(alternate = {"mid"}, value = "liveId")
    public String liveId;

    /**
     * Returns true as soon as one tag equals "top" exactly and case-sensitively: ["hot","top"]
     * gives true, ["Top"] gives false, and a null or empty list gives false.
     */
    public boolean isTop(){
        if (topFlag == null || topFlag.isEmpty())
            return false;
        for (String str: topFlag){
            if (str.equals("top")){
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemType() {
        return uiType;
    }
}
