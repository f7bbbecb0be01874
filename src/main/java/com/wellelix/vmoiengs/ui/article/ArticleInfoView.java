/*
 * Callbacks that ArticleInfoPresenter invokes on the article screen. Each request has a success
 * and a failure method, except comment liking, which has only a success method.
 */
package com.wellelix.vmoiengs.ui.article;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.ArticleInfoBean;
import com.wellelix.vmoiengs.bean.CommentBean;

import java.util.List;

interface ArticleInfoView extends BaseView {
    void loadArticleInfoSuccess(ArticleInfoBean articleInfo, boolean onlyUpdate);

    void loadArticleInfoFail();

    void loadCommentSuccess(List<CommentBean> comments, long length, int pageNum);

    void loadCommentFail();

    void commentSuccess(CommentBean comment);

    void commentFail();

    void replySuccess(CommentBean commentBean);

    void replyFail();

    /**
     * followType here carries the server's returned value, while followFail receives the type that
     * was requested.
     */
    void followSuccess(long authorId, int followType);

    void followFail(long authorId, int followType);

    void commentLikeSuccess(long commentId, boolean isLike);

    void articleLikeSuccess(boolean isLike);

    void articleLikeFail(boolean isLike);

    void articleCollectSuccess(boolean isCollect);

    void articleCollectFail(boolean isCollect);
}
