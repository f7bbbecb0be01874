/*
 * Callbacks the topic presenter uses to report feed pages and like results to the screen. Each
 * success carries the page number or article id that the request was made with.
 */
package com.wellelix.vmoiengs.ui.topicinfo;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.LabelArticleBean;

import java.util.List;

interface TopicInfoView extends BaseView {

    void loadPGCTopicSuccess(List<LabelArticleBean> topicPGCList, int pageNum);

    void loadPGCTopicFail();

    void loadUGCTopicSuccess(List<LabelArticleBean> topicUGCList, int pageNum);

    void loadUGCTopicFail();

    /**
     * isLike is true when the request's likeType was 0.
     */
    void articleLikeSuccess(boolean isLike, String articleId);

    void articleLikeFail(boolean isLike);
}
