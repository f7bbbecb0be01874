/*
 * Maps an article detail from JSON, where Gson accepts either the annotated name or its alternate
 * for each field. Covers, topics and channels arrive as raw strings and are turned into lists only
 * on demand by the three getters, so callers must read them through those methods rather than the
 * fields. The nested ContentBean carries the playable video's address and size, and authorInfo
 * reuses the author model.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 文章详情
 */
public class ArticleInfoBean implements Serializable {

    private static final long serialVersionUID = 8407395645911729838L;

    @SerializedName(value = "articleTitle", alternate = {"title"})
    public String articleTitle;//标题

    @SerializedName(value = "articleId", alternate = {"mid"})
    public String articleId;//文章Id

    @SerializedName(value = "articleChannel", alternate = {"channel"})
    public String articleChannel;//频道

    /**
     * Kept as a single bracketed, comma-separated string; getArticleChannel splits it by plain
     * text handling, not by JSON parsing.
     */
    @SerializedName(value = "articleChannels", alternate = {"columns"})
    public String articleChannels;//栏目

    /**
     * A JSON array held as text; getArticleCover parses it each time it is called and does not
     * cache the result.
     */
    @SerializedName(value = "articleCovers", alternate = {"imgs"})
    public String articleCovers;//图片

    @SerializedName(value = "articleType", alternate = {"content_type"})
    public int articleType;//文章类型

    @SerializedName(value = "contentTxt", alternate = {"summary"})
    public String articleDescribe;//文章描述

    /**
     * JSON text for a list of labels, decoded by getArticleLabels into ArticleLabelBean items.
     */
    @SerializedName(value = "articleTopic", alternate = {"topic"})
    public String articleTopic;//专题

    @SerializedName(value = "publishTime", alternate = {"pub_time"})
    public long publishTime;//发布时间

    @SerializedName(value = "collectNum", alternate = {"favor_count"})
    public long collectNum;//收藏数量

    @SerializedName(value = "shareNum", alternate = {"share_count"})
    public long shareNum;//分享数量

    @SerializedName(value = "commentNum", alternate = {"comment_count"})
    public long commentNum;//评论总数

    @SerializedName(value = "likeNum", alternate = {"up_count"})
    public long likeNum;//点赞数量

    @SerializedName(value = "articleStatus", alternate = {"status"})
    public int articleStatus;//文章状态

    @SerializedName(value = "videoLength", alternate = {"video_length"})
    public int videoLength;//视频长度

    @SerializedName(value = "isCollect", alternate = {"user_is_collect"})
    public boolean isCollect;//是否收藏

    @SerializedName(value = "isLike", alternate = {"user_is_up"})
    public boolean isLike;//是否点赞

    @SerializedName(value = "commentType", alternate = {"comment_type"})
    public int commentType;//评论类型

    @SerializedName(value = "authorInfo", alternate = {"media"})
    public AuthorInfoBean authorInfo;//作者信息

    @SerializedName(value = "articleContent", alternate = {"content"})
    public ContentBean articleContent;//文章内容

    @SerializedName(value = "pvNum", alternate = {"view_count"})
    public long pvNum;//浏览数量

    /**
     * A float, so a missing key leaves it at 0.0.
     */
    @SerializedName(value = "multiple", alternate = {"beautify_multiple"})
    public float multiple;//美化倍数

    /**
     * Returns null when the field is null or empty or the parsed list is empty, otherwise the
     * first entry; for example, text ["a.jpg","b.jpg"] gives "a.jpg".
     */
    public String getArticleCover(){
        if(articleCovers == null || articleCovers.isEmpty()){
            return null;
        }
        List<String> listCovers = GsonUtils.parse(articleCovers,new TypeToken<List<String>>(){}.getType());
        if(UIUtils.listIsEmpty(listCovers)){
            return null;
        }
        return listCovers.get(0);
    }

    /**
     * Returns null for null or empty text and otherwise whatever GsonUtils.parse yields for a list
     * of labels, so callers must handle null.
     */
    public List<ArticleLabelBean> getArticleLabels(){
        if(articleTopic == null || articleTopic.isEmpty()){
            return null;
        }
        return GsonUtils.parse(articleTopic,new TypeToken<List<ArticleLabelBean>>(){}.getType());
    }

    /**
     * Strips every '[' and ']' and splits on commas, so "[1,2]" gives ["1","2"] and "[1, 2]" gives
     * ["1"," 2"], with spaces and any quotes kept; the result from Arrays.asList is fixed-size, so
     * add or remove throws UnsupportedOperationException.
     */
    public List<String> getArticleChannel(){
        if(articleChannels == null || articleChannels.isEmpty() || articleChannels.equals("[]")){
            return null;
        }
        String realStr = articleChannels.replace("[","").replace("]","");
        String[] channels = realStr.split(",");
        return Arrays.asList(channels);
    }

    /**
     * Holds the content block of an article; the "articleUrl"/"url" key is read into videoUrl.
     */
    public static class ContentBean implements Serializable{

        private static final long serialVersionUID = -1413712659078412542L;
        @SerializedName(value = "articleUrl", alternate = {"url"})
        public String videoUrl;

        @SerializedName(value = "videoWidth", alternate = {"video_width"})
        public int videoWidth;

        @SerializedName(value = "videoHeight", alternate = {"video_height"})
        public int videoHeight;
    }
}
