/*
 * Holds one viewing-history entry. Unlike MyCollectBean, its covers come from imgs, its id from
 * mid and its author from name, and it adds historyTime read from create_time. It always reports
 * TYPE_HISTORY.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的历史
 */
public class MyHistoryBean extends BaseDataBean {


    private static final long serialVersionUID = -2505233261330228283L;


    @SerializedName(alternate = {"title"},value = "articleTitle")
    public String articleTitle;
    @SerializedName(alternate = {"name"},value = "authorName")
    public String authorName;
    @SerializedName(alternate = {"imgs"},value = "coverList")
    public List<String> coverList;
    @SerializedName(alternate = {"video_length"},value = "videoLength")
    public long videoLength;
    @SerializedName(alternate = {"mid"},value = "articleId")
    public String articleId;
    @SerializedName(alternate = {"create_time"},value = "historyTime")
    public long historyTime;



    /**
     * Selection flag that starts false; it is not transient, so serialization keeps it with the
     * rest of the bean.
     */
    public boolean isSelected = false;

    @Override
    public int getItemType() {
        return TYPE_HISTORY;
    }
}
