/*
 * Maps an author profile from JSON, accepting several alternate key names for the same fields. The
 * nested TotalBean holds counters and flags and can itself carry a further AuthorInfoBean in
 * newInfo, so a profile may nest another profile. Fields without annotations, status and
 * create_time, are filled only by their exact field names.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 作者信息
 */
public class AuthorInfoBean implements Serializable {

    private static final long serialVersionUID = 6041255620970099395L;
    /**
     * Accepts three keys, "authorId", "media_id" or "id"; if a payload holds more than one of
     * them, Gson fills the field once per key it meets.
     */
    @SerializedName(value = "authorId", alternate = {"media_id", "id"})
    public long authorId;//作者id

    @SerializedName(value = "authorType", alternate = {"regist_type", "type"})
    public int authorType;//作者类型
    @SerializedName(value = "authorName", alternate = {"name"})
    public String authorName;//作者名称

    @SerializedName(value = "authorAvatar", alternate = {"icon"})
    public String authorAvatar;//作者头像

    @SerializedName(value = "relationType", alternate = {"attention_type"})
    public int relationType;//关系模式

    @SerializedName(value = "authorDescribe", alternate = {"describe"})
    public String authorDescribe;//作者描述

    @SerializedName(value = "authorArea", alternate = {"address"})
    public String authorArea;//作者地址

    @SerializedName(value = "authorCover", alternate = {"cover"})
    public String authorCover;//作者封面

    /**
     * Has no annotation, so only a JSON key named "status" fills it, and it stays 0 when absent.
     */
    public int status;

    /**
     * Boxed Long, so it stays null when the key is missing, unlike the primitive long fields,
     * which default to 0.
     */
    @SerializedName(value = "authorBirth", alternate = {"birth"})
    public Long authorBirth;//作者生日

    @SerializedName(value = "countryCode", alternate = {"country_code"})
    public String countryCode;//所在地

    @SerializedName(value = "authorEmail", alternate = {"email"})
    public String authorEmail;//邮箱

    @SerializedName(value = "authorPhone", alternate = {"mobile"})
    public String authorPhone;//联系电话

    /**
     * The field name is the JSON key itself, so only "create_time" fills it.
     */
    public long create_time;//创建时间

    @SerializedName(value = "authorSex", alternate = {"sex"})
    public String authorSex;//作者性别

    @SerializedName(value = "totalBean", alternate = {"ext"})
    public TotalBean totalBean;//总数据信息

    /**
     * Groups an author's aggregate counts; every count is a primitive long and defaults to 0 when
     * its key is missing.
     */
    public static class TotalBean implements Serializable{
        private static final long serialVersionUID = -795017936407299236L;
        @SerializedName(value = "videoNum"  , alternate = {"pub_video_count"})
        public long videoNum;

        @SerializedName(value = "followNum"  , alternate = {"sub_count"})
        public long followNum;

        @SerializedName(value = "fansNum"  , alternate = {"fans_count"})
        public long fansNum;

        @SerializedName(value = "pvNum"  , alternate = {"view_count"})
        public long pvNum;

        /**
         * Carried as an int rather than a boolean, so callers compare it to numbers.
         */
        @SerializedName(value = "hasUp"  , alternate = {"has_up"})
        public int hasUp;

        @SerializedName(value = "hasComment"  , alternate = {"has_comment"})
        public int hasComment;

        /**
         * Nests another AuthorInfoBean, so a profile can carry an updated copy of itself one level
         * down.
         */
        @SerializedName(value = "newInfo"  , alternate = {"new_info"})
        public AuthorInfoBean newInfo;
    }
}
