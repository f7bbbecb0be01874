/*
 * Maps one author block from JSON, including that author's content as ChannelContentBean items and
 * a list of cover images. getItemType is not overridden, so the superclass behaviour applies.
 * toString lists most of the fields.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperateAuthorBean extends BaseDataBean {


    private static final long serialVersionUID = 6918745066845517395L;

    @SerializedName(alternate = {"user_relation"},value = "authorRelation")
    public int authorRelation;
    @SerializedName(alternate = {"company_type"},value = "authorType")
    public int authorType;
    @SerializedName(alternate = {"id"},value = "authorId")
    public long authorId;
    @SerializedName(alternate = {"logo"},value = "authorAvatar")
    public String authorAvatar;
    /**
     * Accepts media_desc or desc as well as authorDescription, so payloads using any of the three
     * keys fill this field.
     */
    @SerializedName(alternate = {"media_desc","desc"},value = "authorDescription")
    public String authorDescription;
    @SerializedName(alternate = {"name"},value = "authorName")
    public String authorName;

    @SerializedName(alternate = {"content"},value = "authorArticleList")
    public List<ChannelContentBean> authorArticleList;

    @SerializedName(alternate = {"covers"},value = "authorCoverList")
    public List<String> authorCoverList;


    /**
     * Builds a string from the id, covers, name, avatar, type, relation, articles and the
     * inherited uiType; authorDescription is left out, and each list prints through its elements'
     * own toString.
     */
    @Override
    public String toString() {
        return "OperateAuthorBean{" +
                "authorId=" + authorId +
                ", authorCoverList=" + authorCoverList +
                ", authorName='" + authorName + '\'' +
                ", authorAvatar='" + authorAvatar + '\'' +
                ", authorType=" + authorType +
                ", authorRelation=" + authorRelation +
                ", authorArticleList=" + authorArticleList +
                ", uiType=" + uiType +
                '}';
    }
}
