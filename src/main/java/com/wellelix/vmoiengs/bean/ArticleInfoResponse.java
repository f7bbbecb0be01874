/*
 * Wraps a single article detail, read from the JSON key "item".
 */
package com.wellelix.vmoiengs.bean;

import java.io.Serializable;

/**
 * 文章信息返回
 */
public class ArticleInfoResponse implements Serializable {

    private static final long serialVersionUID = 8970177837998692962L;
    public ArticleInfoBean item;
}
