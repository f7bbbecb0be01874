/*
 * Maps one comment notification from JSON into three groups of fields. The my-prefixed fields take
 * my_* keys and parent_content. The commentMedia-prefixed fields take source_*, regist_type and
 * icon. The article fields take title, cover, mid, utm_source and related keys. getItemType always
 * returns TYPE_MSG_COMMENT.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

public class MsgCommentBean extends BaseDataBean {

    private static final long serialVersionUID = -4629219239402792695L;

    /**
     * Here value is written first and the snake_case key is the alternate; Gson treats the two
     * attributes the same in either order.
     */
    @SerializedName(value = "myContent", alternate = "parent_content")
    public String myContent;
    @SerializedName(value = "articleCover", alternate = "cover")
    public String articleCover;
    @SerializedName(value = "articleChannel", alternate = "utm_source")
    public String articleChannel;
    @SerializedName(value = "articleTitle", alternate = "title")
    public String articleTitle;
    @SerializedName(value = "articleType", alternate = "content_type")
    public int articleType;
    @SerializedName(value = "articleVideoLength", alternate = "video_length")
    public long articleVideoLength;
    @SerializedName(value = "commentTime", alternate = "comment_time")
    public long commentTime;
    /**
     * articleId stays a String read from mid, while the comment and person ids are longs, so those
     * must be numeric in the JSON.
     */
    @SerializedName(value = "articleId", alternate = "mid")
    public String articleId;
    @SerializedName(value = "myAvatar", alternate = "my_icon")
    public String myAvatar;
    @SerializedName(value = "myId", alternate = "my_source_id")
    public long myId;
    @SerializedName(value = "myName", alternate = "my_source_name")
    public String myName;
    @SerializedName(value = "commentId", alternate = "comment_id")
    public long commentId;
    @SerializedName(value = "myType", alternate = "my_regist_type")
    public int myType;
    @SerializedName(value = "commentMediaName", alternate = "source_name")
    public String commentMediaName;
    @SerializedName(value = "commentMediaId", alternate = "source_id")
    public long commentMediaId;
    @SerializedName(value = "commentMediaType", alternate = "regist_type")
    public int commentMediaType;
    @SerializedName(value = "commentContent", alternate = "content")
    public String commentContent;
    @SerializedName(value = "commentMediaAvatar", alternate = "icon")
    public String commentMediaAvatar;


    @Override
    public int getItemType() {
        return TYPE_MSG_COMMENT;
    }
}
