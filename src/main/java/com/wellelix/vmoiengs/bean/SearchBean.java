/*
 * Search conditions built from one keyword, which the constructor copies into title, topic and
 * media alike.
 */
package com.wellelix.vmoiengs.bean;

import java.io.Serializable;

/**
 * 搜索的条件
 */
public class SearchBean implements Serializable {

    private static final long serialVersionUID = 422031041329359218L;
    public String media;
    public String topic;
    public String title;

    public SearchBean(String keyword) {
        title = keyword;
        topic = keyword;
        media = keyword;
    }
}
