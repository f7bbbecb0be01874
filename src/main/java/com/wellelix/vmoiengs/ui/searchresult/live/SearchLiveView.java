/*
 * Callbacks SearchLivePresenter uses to deliver a page of live results, tagged with its page
 * number, or a failure.
 */
package com.wellelix.vmoiengs.ui.searchresult.live;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.SearchLiveBean;

import java.util.List;

interface SearchLiveView extends BaseView {
    void searchLiveSuccess(List<SearchLiveBean> liveList, int pageNum);

    void searchLiveFail();
}
