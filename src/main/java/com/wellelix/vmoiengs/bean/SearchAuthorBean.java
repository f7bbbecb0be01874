/*
 * Models one author search result, mapping each field from its primary or alternate JSON key, with
 * the fan count nested in TotalBean under "totalBean" or "ext".
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchAuthorBean extends BaseDataBean {

    private static final long serialVersionUID = 3225136200912664745L;
    @SerializedName(value = "totalBean", alternate = "ext")
    public TotalBean totalBean;
    @SerializedName(value = "authorName", alternate = "name")
    public String authorName;
    @SerializedName(value = "authorId", alternate = "media_id")
    public long authorId;
    @SerializedName(value = "authorType", alternate = "regist_type")
    public int authorType;
    @SerializedName(value = "authorAvatar", alternate = "icon")
    public String authorAvatar;
    @SerializedName(value = "authorDescription", alternate = "describe")
    public String authorDescription;
    /**
     * Follow state is kept as the raw integer from "followRelation" or "attention_type"; this
     * class gives its values no meaning.
     */
    @SerializedName(value = "followRelation", alternate = "attention_type")
    public int followRelation;

    @Override
    public int getItemType() {
        return TYPE_SEARCH_AUTHOR;
    }

    /**
     * Exists only to reach fansNum inside the nested object, so fans are read as
     * totalBean.fansNum, and totalBean stays null when the reply has neither key.
     */
    public static class TotalBean implements Serializable {

        private static final long serialVersionUID = -5913020731723410869L;
        @SerializedName(value = "fansNum", alternate = "fans_count")
        public long fansNum;

    }
}
