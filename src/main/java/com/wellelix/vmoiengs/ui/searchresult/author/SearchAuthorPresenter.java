/*
 * Sends author search and follow requests through RequestDataManager, then turns each callback
 * into a call on the view. Both methods pass mView along with the request, and their callbacks
 * report back to that same mView, so the view has to be attached before either method runs.
 */
package com.wellelix.vmoiengs.ui.searchresult.author;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.SearchAuthorResponse;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class SearchAuthorPresenter extends BasePresenter<SearchAuthorView> {

    public void searchAuthor(String searchName, int pageNum) {
        RequestDataManager.loadSearchAuthor(searchName, pageNum, mView,
                new OkGoJsonCallback<BaseResponse<SearchAuthorResponse>>() {
                    @Override
                    public void dataSuccess(Response<BaseResponse<SearchAuthorResponse>> response) {
                        // A response whose body carries no data is handled like a network error,
                        // so the view gets loadFail in both cases.
                        if (response.body().data == null) {
                            mView.loadFail();
                        } else {
                            // pageNum is passed back unchanged so the view can tell a first page
                            // from a later one.
                            mView.loadSuccess(response.body().data.authorList, pageNum);
                        }
                    }

                    @Override
                    public void dataError(Response<BaseResponse<SearchAuthorResponse>> response) {
                        mView.loadFail();
                    }
                });
    }

    public void followAuthor(long authorId, int follow) {
        RequestDataManager.followAuthor(authorId, follow, mView, new OkGoJsonCallback<BaseResponse<Integer>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<Integer>> response) {
                // The server's integer data becomes the new follow state; on error, the follow
                // value that was requested is handed back instead.
                mView.followSuccess(authorId, response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse<Integer>> response) {
                mView.followFail(authorId, follow);
            }
        });
    }
}
