/*
 * Maps one article in an author's article list from JSON and always presents it as a
 * TYPE_AUTHOR_ARTICLE row.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 作者文章
 */
public class AuthorArticleBean extends BaseDataBean{

    private static final long serialVersionUID = -836434994614379018L;

    @SerializedName(value = "articleId", alternate = {"iid"})
    public String articleId;//文章id

    /**
     * Gson fills this list from a JSON array; it stays null when the key is missing.
     */
    @SerializedName(value = "coverList", alternate = {"covers"})
    public List<String> coverList;//图片列表

    /**
     * Declared long here, while ArticleInfoBean declares its videoLength as int.
     */
    @SerializedName(value = "videoLength", alternate = {"video_length"})
    public long videoLength;//视频时长

    @SerializedName(value = "publishTime", alternate = {"pub_time"})
    public long publishTime;//发布时间

    @SerializedName(value = "pvNum", alternate = {"view_count"})
    public long pvNum;//浏览数量

    /**
     * Has no annotation, so only the JSON key "title" fills it.
     */
    public String title;//文章标题

    @Override
    public int getItemType() {
        return TYPE_AUTHOR_ARTICLE;
    }
}
