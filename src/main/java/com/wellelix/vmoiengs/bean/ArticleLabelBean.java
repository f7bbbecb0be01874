/*
 * Maps one article label from JSON with a local selection flag for list display, and always
 * reports list item type 1.
 */
package com.wellelix.vmoiengs.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 文章标签
 */
public class ArticleLabelBean implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = -3568996559153265768L;
    @SerializedName(value = "labelId", alternate = {"id"})
    public long labelId;

    @SerializedName(value = "labelName", alternate = {"name"})
    public String labelName;

    /**
     * Has no annotation, so it keeps its default false unless the JSON happens to contain an
     * "isSelected" key.
     */
    public boolean isSelected = false;

    /**
     * Returns the literal 1 rather than a BaseDataBean constant, so adapters showing labels must
     * register a layout for type 1.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
