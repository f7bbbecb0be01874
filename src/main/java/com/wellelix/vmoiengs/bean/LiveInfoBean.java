/*
 * Holds the detail of one live session read from JSON, including its author as an AuthorInfoBean
 * and a nested ContentBean. ContentBean keeps separate video and live stream entries, each with a
 * url, width and height. getLiveCover returns the first entry of liveCovers.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveInfoBean implements Serializable {

    private static final long serialVersionUID = -3631024641430185778L;

    @SerializedName(alternate = {"mid"}, value = "liveId")
    public String liveId;
    @SerializedName(alternate = {"has_up"}, value = "isLike")
    public boolean isLike;
    /**
     * beautify_multiple is read as a float; when the key is absent it stays 0.
     */
    @SerializedName(alternate = {"beautify_multiple"}, value = "multiple")
    public float multiple;
    @SerializedName(alternate = {"content_status"}, value = "liveStatus")
    public int liveStatus;
    @SerializedName(alternate = {"view_count"}, value = "pvNum")
    public long pvNum;
    @SerializedName(alternate = {"title"}, value = "liveTitle")
    public String liveTitle;
    @SerializedName(alternate = {"media"}, value = "authorInfo")
    public AuthorInfoBean authorInfo;
    @SerializedName(alternate = {"pub_time"}, value = "publishTime")
    public long publishTime;
    @SerializedName(alternate = {"screen_type"}, value = "screenType")
    public int screenType;
    @SerializedName(alternate = {"comment_type"}, value = "commentType")
    public int commentType;
    @SerializedName(alternate = {"begin_time"}, value = "beginTime")
    public long beginTime;
    @SerializedName(alternate = {"covers"}, value = "liveCovers")
    public List<String> liveCovers;


    /**
     * Has no annotation, so only a JSON key named joinNum fills it; unlike in LiveContentBean,
     * online_count is not accepted here.
     */
    public long joinNum;
    @SerializedName(alternate = {"summary"}, value = "liveDescribe")
    public String liveDescribe;
    @SerializedName(alternate = {"channel"}, value = "liveChannel")
    public String liveChannel;

    @SerializedName(alternate = {"content"}, value = "liveContent")
    public ContentBean liveContent;


    /**
     * Returns null for a null or empty liveCovers, otherwise element 0; for ["x","y"] it returns
     * "x".
     */
    public String getLiveCover() {
        if (liveCovers == null || liveCovers.isEmpty())
            return null;
        return liveCovers.get(0);
    }


    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 8963145288225519700L;
        public VideoBean video;
        /**
         * Inside ContentBean this type name resolves to the nested LiveBean below, not to
         * com.wellelix.vmoiengs.bean.LiveBean, because the member class shadows the package class.
         */
        public LiveBean live;


        public static class VideoBean implements Serializable {
            private static final long serialVersionUID = 6067376361596878861L;
            public String url;
            public int width;
            public int height;
        }

        public static class LiveBean implements Serializable {
            private static final long serialVersionUID = 7493390167617493079L;
            public String url;
            public int width;
            public int height;
        }
    }

}
