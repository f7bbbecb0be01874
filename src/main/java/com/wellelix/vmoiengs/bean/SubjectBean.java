/*
 * One subject list entry with id, title and cover, each read from its primary key or the shorter
 * alternate, reporting TYPE_PROJECT_LIST as its item type.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

public class SubjectBean extends BaseDataBean {

    private static final long serialVersionUID = -5265420390917713124L;
    @SerializedName(value = "subjectId", alternate = "id")
    public long subjectId;
    @SerializedName(value = "subjectTitle", alternate = "name")
    public String subjectTitle;
    @SerializedName(value = "subjectCover", alternate = "cover")
    public String subjectCover;

    @Override
    public int getItemType() {
        return TYPE_PROJECT_LIST;
    }
}
