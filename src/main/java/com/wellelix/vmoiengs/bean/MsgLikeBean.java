/*
 * Maps one like notification from JSON. The from_* keys fill the likeMedia fields, the to_* keys
 * fill the my fields, and the liked article's cover, title, type and length sit beside an optional
 * TopicBean. getItemType always returns TYPE_MSG_LIKE.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

public class MsgLikeBean extends BaseDataBean {

    private static final long serialVersionUID = 1479044230072098951L;

    @SerializedName(value = "articleCover", alternate = "cover")
    public String articleCover;
    @SerializedName(value = "articleId", alternate = "mid")
    public String articleId;
    @SerializedName(value = "articleTitle", alternate = "title")
    public String articleTitle;
    /**
     * Boxed Integer, unlike the int articleType in MsgCommentBean: a missing content_type leaves
     * it null, so unboxing it without a null check throws NullPointerException.
     */
    @SerializedName(value = "articleType", alternate = "content_type")
    public Integer articleType;
    @SerializedName(value = "articleVideoLength", alternate = "video_length")
    public long articleVideoLength;
    /**
     * is_up_comment is read as an int code, not a boolean, so a JSON true or false here fails to
     * parse.
     */
    @SerializedName(value = "commentType", alternate = "is_up_comment")
    public int commentType;
    @SerializedName(value = "likeTime", alternate = "create_time")
    public long likeTime;
    @SerializedName(value = "topicBean", alternate = "topic")
    public TopicBean topicBean;
    @SerializedName(value = "myMediaId", alternate = "to_media_id")
    public long myMediaId;
    @SerializedName(value = "myAvatar", alternate = "to_icon")
    public String myAvatar;
    @SerializedName(value = "myType", alternate = "to_regist_type")
    public int myType;
    @SerializedName(value = "likeMediaAvatar", alternate = "from_icon")
    public String likeMediaAvatar;
    @SerializedName(value = "myName", alternate = "to_name")
    public String myName;
    @SerializedName(value = "likeMediaName", alternate = "from_name")
    public String likeMediaName;
    @SerializedName(value = "likeMediaType", alternate = "from_regist_type")
    public int likeMediaType;
    @SerializedName(value = "myComment", alternate = "comment_content")
    public String myComment;
    @SerializedName(value = "likeMediaId", alternate = "from_media_id")
    public long likeMediaId;


    @Override
    public int getItemType() {
        return TYPE_MSG_LIKE;
    }
}
