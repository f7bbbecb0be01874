/*
 * Requests one page of live search results and reports the outcome to SearchLiveView. A response
 * with null data counts as a failure, the same as a network error, so the view receives
 * searchLiveFail in both cases.
 */
package com.wellelix.vmoiengs.ui.searchresult.live;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.SearchLiveResponse;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

public class SearchLivePresenter extends BasePresenter<SearchLiveView> {

    public void searchLive(String searchName, int pageNum) {
        RequestDataManager.loadSearchLive(searchName, pageNum, mView, new OkGoJsonCallback<BaseResponse<SearchLiveResponse>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<SearchLiveResponse>> response) {
                if (response.body().data == null) {
                    mView.searchLiveFail();
                } else {
                    // The requested pageNum is passed back so the fragment can decide whether to
                    // replace or append rows.
                    mView.searchLiveSuccess(response.body().data.liveList, pageNum);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<SearchLiveResponse>> response) {
                mView.searchLiveFail();
            }
        });
    }
}
