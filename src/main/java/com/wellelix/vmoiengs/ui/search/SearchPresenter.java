/*
 * Fetches the shared channel configuration and, when it carries data, passes the search hint word
 * and the hot word list from it to the bound view; a failed request leaves the view untouched.
 */
package com.wellelix.vmoiengs.ui.search;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.ConfigBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class SearchPresenter extends BasePresenter<MySearchView> {
    public void getHotTag() {
        RequestDataManager.getHomeChannel(mView, new OkGoJsonCallback<BaseResponse<ConfigBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<ConfigBean>> response) {
                // A response without data is ignored, so the view is called only with a loaded
                // configuration.
                if (response.body().data != null) {
                    mView.loadSearchHotTagSuccess(response.body().data.searchConfigBean.hintWord, response.body().data.searchConfigBean.hotWords);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<ConfigBean>> response) {

            }
        });
    }
}
