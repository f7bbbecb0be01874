/*
 * Callbacks the presenter uses to report a page load: success with the items and the requested
 * page number, or failure with no detail.
 */
package com.wellelix.vmoiengs.ui.author.video;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.AuthorArticleBean;

import java.util.List;

interface AuthorVideoView extends BaseView {
    void loadAuthorArticleSuccess(List<AuthorArticleBean> authorArticleBeans, int pageNum);

    void loadAuthorArticleFail();
}
