/*
 * Holds one entry of a collection list, with title, author name, covers, length and iid, and
 * always reports TYPE_COLLECT.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectBean extends BaseDataBean {

    private static final long serialVersionUID = 5598766757359480878L;

    @SerializedName(alternate = {"title"},value = "articleTitle")
    public String articleTitle;
    @SerializedName(alternate = {"media_name"},value = "authorName")
    public String authorName;
    @SerializedName(alternate = {"covers"},value = "coverList")
    public List<String> coverList;
    @SerializedName(alternate = {"video_length"},value = "videoLength")
    public long videoLength;
    @SerializedName(alternate = {"iid"},value = "articleId")
    public String articleId;

    /**
     * Selection flag that starts false; it is neither transient nor annotated, so Gson and Java
     * serialization also carry it under the key isSelected.
     */
    public boolean isSelected = false;

    @Override
    public int getItemType() {
        return TYPE_COLLECT;
    }
}
