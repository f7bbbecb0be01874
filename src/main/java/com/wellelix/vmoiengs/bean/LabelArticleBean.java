/*
 * Holds one labelled article or video item as Gson reads it from JSON. Each field accepts its
 * camel-case key or the snake_case alternate in its annotation, and is written back under the
 * camel-case key. getCover and getItemType both read coverList, so the cover returned and the
 * item-type constant chosen depend on the same list.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LabelArticleBean extends BaseDataBean {

    private static final long serialVersionUID = -314905162568322890L;

    @SerializedName(alternate = {"type"}, value = "articleType")
    public int articleType;
    @SerializedName(alternate = {"media_id"}, value = "authorId")
    public String authorId;
    @SerializedName(alternate = {"media_name"}, value = "authorName")
    public String authorName;
    public String title;
    /**
     * Reads stream_url or articleUrl into videoUrl; the Java field name is not itself a JSON key
     * here, so renaming the field does not change parsing.
     */
    @SerializedName(alternate = {"stream_url"}, value = "articleUrl")
    public String videoUrl;
    @SerializedName(alternate = {"summary"}, value = "contentTxt")
    public String articleDescribe;
    @SerializedName(alternate = {"covers"}, value = "coverList")
    public List<String> coverList;
    @SerializedName(alternate = {"media_desc"}, value = "authorDescription")
    public String authorDescription;
    @SerializedName(alternate = {"app_channel"}, value = "articleChannel")
    public String articleChannel;
    @SerializedName(alternate = {"media_icon"}, value = "authorAvatar")
    public String authorAvatar;
    @SerializedName(alternate = {"has_up"}, value = "isLike")
    public boolean isLike;
    /**
     * videoHeight and videoWidth are kept as text while videoLength is a long, so callers must
     * parse the sizes before doing arithmetic on them.
     */
    @SerializedName(alternate = {"video_height"}, value = "videoHeight")
    public String videoHeight;
    @SerializedName(alternate = {"video_length"}, value = "videoLength")
    public long videoLength;
    @SerializedName(alternate = {"video_width"}, value = "videoWidth")
    public String videoWidth;
    @SerializedName(alternate = {"up_count"}, value = "likeNum")
    public long likeNum;
    @SerializedName(alternate = {"pub_time"}, value = "publishTime")
    public long publishTime;
    @SerializedName(alternate = {"media_company_type"}, value = "authorType")
    public int authorType;
    @SerializedName(alternate = {"iid"}, value = "articleId")
    public String articleId;
    @SerializedName(alternate = {"view_count"}, value = "pvNum")
    public long pvNum;


    /**
     * Returns the first cover, or null when coverList is null or empty; for covers ["a","b"] it
     * returns "a".
     */
    public String getCover(){
        if (coverList == null || coverList.isEmpty())
            return  null;
        return coverList.get(0);
    }

    @Override
    public int getItemType() {
        // articleType 1 picks a layout by cover count; other types use the left-cover layout
        if (articleType == 1){
            // Only a list of exactly one cover selects the single-image constant; a null or empty
            // list, or two or more covers such as three, falls through to TYPE_LABEL_IMG_TXT.
            if (coverList != null && coverList.size() == 1)
                return TYPE_LABEL_ONE_IMG_TXT;
            return TYPE_LABEL_IMG_TXT;
        }
        return TYPE_LABEL_ARTICLE;
    }
}
