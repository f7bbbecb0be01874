/*
 * Requests one page of an author's articles, ten per page, and reports back to the view. A
 * response without data counts as failure; otherwise the items and the page number that was asked
 * for are handed on. Echoing the page number lets the fragment tell a first-page reload from an
 * appended page.
 */
package com.wellelix.vmoiengs.ui.author.video;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.AuthorArticleBean;
import com.wellelix.vmoiengs.bean.BaseListResponse;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class AuthorVideoPresenter extends BasePresenter<AuthorVideoView> {
    public void loadAuthorArticle(String authorId, int order, int pageNum) {
        // The literal 10 is the page size sent with each request.
        RequestDataManager.loadAuthorArticle(authorId, order, pageNum, 10, mView,
                new OkGoJsonCallback<BaseResponse<BaseListResponse<AuthorArticleBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<BaseListResponse<AuthorArticleBean>>> response) {
                mView.loadAuthorArticleFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<BaseListResponse<AuthorArticleBean>>> response) {
                // A successful response whose `data` is null is handled exactly like a network
                // error.
                if(response.body().data==null){
                    mView.loadAuthorArticleFail();
                    return;
                }
                // `pageNum` is the value captured from this call, not the server's, so it always
                // matches the request being answered.
                mView.loadAuthorArticleSuccess(response.body().data.items,pageNum);
            }
        });
    }

}
