/*
 * Describes splash screen content read by Gson: a content type, a stay time, and a list of
 * ContentBean entries. Each entry has a content URL and link data that may point to an article
 * through the nested LinkArticle.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SplashBean implements Serializable {

    private static final long serialVersionUID = 1238428266057126782L;
    @SerializedName(value = "contentType", alternate = "content_type")
    public int contentType;
    /**
     * Read as a plain int; no unit is applied here.
     */
    @SerializedName(value = "stayTime", alternate = "stay_time")
    public int stayTime;
    @SerializedName(value = "contentBeanList", alternate = "contents")
    public List<ContentBean> contentBeanList;

    public static class ContentBean implements Serializable {

        private static final long serialVersionUID = -1371537259856983812L;
        @SerializedName(value = "contentUrl", alternate = "content_url")
        public String contentUrl;
        @SerializedName(value = "linkType", alternate = "link_type")
        public int linkType;
        @SerializedName(value = "linkContent", alternate = "link_content")
        public String linkContent;
        /**
         * The alternate key is spelled "link_partcle" and must match the reply exactly for Gson to
         * pick it up.
         */
        @SerializedName(value = "linkArticle", alternate = "link_partcle")
        public LinkArticle linkArticle;

        public static class LinkArticle implements Serializable {
            @SerializedName(value = "articleId", alternate = "mid")
            public String articleId;
            @SerializedName(value = "articleName", alternate = "name")
            public String articleName;
        }
    }
}
