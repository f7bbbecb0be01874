/*
 * Maps one comment or reply from JSON and always shows it as a TYPE_ARTICLE_COMMENT row. A reply
 * carries the comment it answers in replyBean, which is the same type, so a reply holds its parent
 * nested inside it.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 评论
 */
public class CommentBean extends BaseDataBean {

    private static final long serialVersionUID = 5792632243093155674L;
    @SerializedName(value = "commentId", alternate = {"id"})
    public long commentId;//评论id

    /**
     * Read from "userMediaId" or "media_id", and stored under the Java name userId.
     */
    @SerializedName(value = "userMediaId", alternate = {"media_id"})
    public long userId;//用户id

    /**
     * Accepts "userType", "regist_type" or "type", matching AuthorInfoBean's authorType keys.
     */
    @SerializedName(value = "userType", alternate = {"regist_type", "type"})
    public int userType;//用户类型

    @SerializedName(value = "userName", alternate = {"user_name"})
    public String userName;//用户名字

    @SerializedName(value = "userAvatar", alternate = {"icon"})
    public String userAvatar;//用户头像

    @SerializedName(value = "commentContent", alternate = {"content"})
    public String commentContent;//评论内容

    @SerializedName(value = "isUp", alternate = {"is_up"})
    public boolean isUp;//是否点赞

    @SerializedName(value = "upCount", alternate = {"up_count"})
    public long upCount;//点赞数量

    @SerializedName(value = "commentTime", alternate = {"comment_time"})
    public long commentTime;//评论时间

    /**
     * Read from "parent"; null when the comment answers no other comment.
     */
    @SerializedName(value = "replyBean", alternate = {"parent"})
    public CommentBean replyBean;//回复哪一个评论/回复

    /**
     * Read from "myself" or "mine"; false when the key is absent.
     */
    @SerializedName(value = "myself", alternate = {"mine"})
    public boolean myself;//是否自己

    /**
     * Fixed type, so setting uiType on a comment does not change its layout.
     */
    @Override
    public int getItemType() {
        return TYPE_ARTICLE_COMMENT;
    }
}
