/*
 * Maps one feed or channel item from JSON. The same class serves as a plain article, a subject
 * header, a banner or filter container (through wordList and bannerList) and a "next" item, so
 * many fields are filled only for some content types. getCover and isTop read the list fields and
 * guard against null or empty lists. authorList holds operated-author entries.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 频道内容
 */
public class ChannelContentBean extends BaseDataBean{

    private static final long serialVersionUID = 3587709717170803982L;

    @SerializedName(value = "subjectId", alternate = {"subject_id"})
    public long subjectId;//专题Id

    @SerializedName(value = "subjectTitle", alternate = {"name"})
    public String subjectTitle;//专题标题

    @SerializedName(value = "styleType", alternate = {"style_type"})
    public int styleType;//样式类型

    /**
     * Has no annotation, so only the JSON key "wordListTag" fills it.
     */
    public String wordListTag;//标签（筛选）

    /**
     * Recursive list of the same type, so each filter word is itself a full ChannelContentBean.
     */
    @SerializedName(value = "wordList", alternate = {"word_list"})
    public List<ChannelContentBean> wordList;//单词列表（筛选）

    @SerializedName(value = "bannerList", alternate = {"banner_list"})
    public List<ChannelContentBean> bannerList;//轮播

    /**
     * A list of string flags; isTop looks only for the exact entry "top".
     */
    @SerializedName(value = "topFlag", alternate = {"algs"})
    public List<String> topFlag;//是否置顶

    @SerializedName(value = "contentType", alternate = {"operate_type"})
    public int contentType;//内容类型

    @SerializedName(value = "articleId", alternate = {"iid"})
    public String articleId;//文章id

    public String title;//文章标题

    @SerializedName(value = "coverList", alternate = {"covers"})
    public List<String> coverList;//文章封面

    @SerializedName(value = "videoLength", alternate = {"video_length"})
    public long videoLength;//视频长度

    @SerializedName(value = "authorId", alternate = {"media_id"})
    public String authorId;//作者id

    @SerializedName(value = "authorName", alternate = {"media_name"})
    public String authorName;//作者姓名

    @SerializedName(value = "authorAvatar", alternate = {"media_icon"})
    public String authorAvatar;//作者头像

    /**
     * Fills from "pvNum", "show_count" or "view_count", so either count key from the server lands
     * here.
     */
    @SerializedName(value = "pvNum", alternate = {"show_count", "view_count"})
    public long pvNum;

    @SerializedName(value = "articleUrl", alternate = {"stream_url"})
    public String videoUrl;//视频链接

    @SerializedName(value = "videoWidth", alternate = {"video_width"})
    public int videoWidth;//视频宽

    @SerializedName(value = "videoHeight", alternate = {"video_height"})
    public int videoHeight;//视频高

    @SerializedName(value = "linkType", alternate = {"link_type"})
    public int linkType;//连接类型

    /**
     * Accepts "linkUrl", "url" or "link_url".
     */
    @SerializedName(value = "linkUrl", alternate = {"url", "link_url"})
    public String linkUrl;//连接url

    @SerializedName(value = "articleChannel", alternate = {"app_channel"})
    public String articleChannel;//频道

    @SerializedName(value = "contentTxt", alternate = {"describe"})
    public String articleDescribe;//文章描述

    @SerializedName(value = "authorType", alternate = {"media_company_type"})
    public int authorType;//作者类型

    /**
     * Points to one following item of the same type, read from the JSON key "next", so items can
     * chain.
     */
    @SerializedName(value = "nextChannelContentBean", alternate = {"next"})
    public ChannelContentBean nextChannelContentBean;

    @SerializedName(value = "authorList", alternate = {"media_list"})
    public List<OperateAuthorBean> authorList;//作者列表

    @SerializedName(value = "topicId", alternate = {"topic_id"})
    public long topicId;

    /**
     * Returns the first cover, or null for a null or empty list; for example, ["c1.jpg","c2.jpg"]
     * gives "c1.jpg".
     */
    public String getCover(){
        if(coverList == null || coverList.isEmpty()){
            return null;
        }
        return coverList.get(0);
    }

    /**
     * Scans every flag and returns true on the first exact, case-sensitive match; ["hot","top"]
     * gives true, and ["TOP"] or a null list gives false.
     */
    public boolean isTop(){
        if(topFlag == null || topFlag.isEmpty()){
            return false;
        }
        for(String top : topFlag){
            if(top.equals("top")){
                return true;
            }
        }
        return false;
    }
}
