/*
 * Wraps an article search reply; Gson fills the list from "searchArticleBeanList" or "data".
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchArticleResponse implements Serializable {

    private static final long serialVersionUID = -5818260521935030949L;
    @SerializedName(value = "searchArticleBeanList", alternate = "data")
    public List<SearchArticleBean> searchArticleBeanList;
}
