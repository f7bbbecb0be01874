/*
 * Wraps an author search reply; the authorList field is read from "countryList" or "page_data",
 * not from its own name.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchAuthorResponse implements Serializable {

    private static final long serialVersionUID = 6015933979748398778L;
    @SerializedName(value = "countryList", alternate = "page_data")
    public List<SearchAuthorBean> authorList;
}
