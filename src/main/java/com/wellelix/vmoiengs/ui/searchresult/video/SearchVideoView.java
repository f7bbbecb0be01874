/*
 * Callbacks the presenter invokes with a page of search results or with a failure.
 */
package com.wellelix.vmoiengs.ui.searchresult.video;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.SearchArticleBean;

import java.util.List;

interface SearchVideoView extends BaseView {
    void searchArticleSuccess(List<SearchArticleBean> searchArticleBeanList, int pageNo);

    void searchArticleFail();
}
