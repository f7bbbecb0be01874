/*
 * Pairs a page of comments with the length value from the same response.
 */
package com.wellelix.vmoiengs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表Bean
 */
public class CommentListBean implements Serializable {

    private static final long serialVersionUID = 464087521142537357L;
    public List<CommentBean> comments;
    public long length;

}
