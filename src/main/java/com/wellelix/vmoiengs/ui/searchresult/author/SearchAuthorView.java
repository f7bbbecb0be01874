/*
 * Callbacks that SearchAuthorPresenter calls with search pages and follow results, keyed by page
 * number or author id.
 */
package com.wellelix.vmoiengs.ui.searchresult.author;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.SearchAuthorBean;

import java.util.List;

interface SearchAuthorView extends BaseView {
    void loadSuccess(List<SearchAuthorBean> authorList, int pageNum);

    void loadFail();

    void followSuccess(long authorId, int follow);

    void followFail(long authorId, int mFollowType);
}
