/*
 * Models one article search result read by Gson, with each field taking its primary key or the
 * alternate key in its annotation. Video details are not separate fields. They sit as a JSON
 * string in videoInfoStr, and getVideoUrl, getVideoWidth and getVideoHeight each parse that string
 * afresh into the nested VideoInfoBean and pick one value, so reading all three parses it three
 * times.
 */
package com.wellelix.vmoiengs.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.wellelix.vmoiengs.utils.DataFilteringUtils;
import com.wellelix.vmoiengs.utils.GsonUtils;

import java.io.Serializable;
import java.util.List;

public class SearchArticleBean extends BaseDataBean {

    private static final long serialVersionUID = -3444110667438416720L;
    @SerializedName(value = "pvNum", alternate = "viewCount")
    public long pvNum;
    @SerializedName(value = "articleType", alternate = "contentType")
    public int articleType;
    @SerializedName(value = "articleId", alternate = "mid")
    public String articleId;
    public String title;
    @SerializedName(value = "contentTxt", alternate = "summary")
    public String articleDescribe;
    @SerializedName(value = "multiple", alternate = "beautifyMultiple")
    public float multiple;
    @SerializedName(value = "articleChannel", alternate = "app_channel")
    public String articleChannel;
    public String cover;
    @SerializedName(value = "coverList", alternate = "imgs")
    public List<String> coverList;
    public long videoLength;
    @SerializedName(value = "authorInfo", alternate = "mediaInfo")
    public MediaInfoBean authorInfo;
    /**
     * Kept private and raw, and read only through the three video getters, which treat a null or
     * empty string as having no video.
     */
    @SerializedName(value = "videoInfoStr", alternate = "content")
    private String videoInfoStr;

    public String getVideoUrl() {
        if (TextUtils.isEmpty(videoInfoStr)) {
            return null;
        }
        VideoInfoBean bean = GsonUtils.parse(videoInfoStr, VideoInfoBean.class);
        return bean.url;
    }

    public int getVideoWidth() {
        if (TextUtils.isEmpty(videoInfoStr)) {
            return 0;
        }
        VideoInfoBean bean = GsonUtils.parse(videoInfoStr, VideoInfoBean.class);
        // Width arrives as a string in the nested type, so it passes through
        // DataFilteringUtils.str2int to become an int.
        return DataFilteringUtils.str2int(bean.video_width);
    }

    public int getVideoHeight() {
        if (TextUtils.isEmpty(videoInfoStr)) {
            return 0;
        }
        VideoInfoBean bean = GsonUtils.parse(videoInfoStr, VideoInfoBean.class);
        return DataFilteringUtils.str2int(bean.video_height);
    }

    @Override
    public int getItemType() {
        return TYPE_SEARCH_ARTICLE;
    }

    /**
     * Nested type for the parsed video JSON. It is distinct from the top-level VideoInfoBean in
     * this package, which stores width and height as ints rather than strings.
     */
    public static class VideoInfoBean {
        public String url;
        public String video_width;
        public String video_height;
    }

    /**
     * Author details embedded in an article result, read from "authorInfo" or "mediaInfo".
     */
    public static class MediaInfoBean implements Serializable {

        private static final long serialVersionUID = -6444068580604661287L;
        @SerializedName(value = "authorName", alternate = "name")
        public String authorName;
        @SerializedName(value = "authorId", alternate = "media_id")
        public long authorId;
        @SerializedName(value = "authorType", alternate = "regist_type")
        public int authorType;
        @SerializedName(value = "authorAvatar", alternate = "icon")
        public String authorAvatar;
    }
}
