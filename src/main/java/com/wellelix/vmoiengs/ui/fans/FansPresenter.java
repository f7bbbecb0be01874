/*
 * Issues fans-list and follow requests through RequestDataManager and reports each outcome to the
 * attached FansView, echoing request arguments so the view can tell which page or author a reply
 * belongs to.
 */
package com.wellelix.vmoiengs.ui.fans;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.FansResponse;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class FansPresenter extends BasePresenter<FansView> {


    public void loadFans(long mediaId, int pageNum) {
        RequestDataManager.loadFans(mediaId, pageNum, mView, new OkGoJsonCallback<BaseResponse<FansResponse>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<FansResponse>> response) {
                // Passes back the requested page number, which the view uses to decide between
                // replacing and appending rows.
                mView.loadFansSuccess(response.body().data.fansBeanList,pageNum);
            }

            @Override
            public void dataError(Response<BaseResponse<FansResponse>> response) {
                mView.loadFansFail();
            }
        });
    }

    public void followAuthor(long authorId,int relation) {
        RequestDataManager.followAuthor(authorId,relation, mView, new OkGoJsonCallback<BaseResponse<Integer>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<Integer>> response) {
                // On success the relation reported is the one the server returns, not the one
                // requested.
                mView.followSuccess(authorId,response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse<Integer>> response) {
                // On failure the requested relation is echoed instead.
                mView.followFail(authorId,relation);
            }
        });
    }

}
