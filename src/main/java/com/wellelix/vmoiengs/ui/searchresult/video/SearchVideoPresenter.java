/*
 * Runs one search request per page and reports back to the view. Transport errors and responses
 * without data call searchArticleFail; otherwise the result list goes to searchArticleSuccess
 * together with the requested page number, which the fragment uses to tell a first page from later
 * ones.
 */
package com.wellelix.vmoiengs.ui.searchresult.video;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.SearchArticleResponse;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class SearchVideoPresenter extends BasePresenter<SearchVideoView> {

    public void searchVideo(String content, int pageNum) {
        RequestDataManager.loadSearchVideo(content, pageNum, mView, new OkGoJsonCallback<BaseResponse<SearchArticleResponse>>() {
            @Override
            public void dataError(Response<BaseResponse<SearchArticleResponse>> response) {
                mView.searchArticleFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<SearchArticleResponse>> response) {
                SearchArticleResponse data = response.body().data;
                if (data == null) {
                    mView.searchArticleFail();
                } else {
                    mView.searchArticleSuccess(data.searchArticleBeanList, pageNum);
                }
            }
        });
    }
}
