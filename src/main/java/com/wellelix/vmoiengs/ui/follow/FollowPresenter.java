/*
 * Sends follow-list and follow-toggle requests through RequestDataManager and forwards each
 * outcome to FollowView. loadFollow hands back the page number it was called with, so the activity
 * can tell a first page from a later one.
 */
package com.wellelix.vmoiengs.ui.follow;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.FollowResponse;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class FollowPresenter extends BasePresenter<FollowView> {

    public void loadFollow(long mid, int pageNum) {
        RequestDataManager.loadFollow(mid, pageNum, mView,
                new OkGoJsonCallback<BaseResponse<FollowResponse>>() {
                    @Override
                    public void dataError(Response<BaseResponse<FollowResponse>> response) {
                        mView.loadFollowFail();
                    }

                    @Override
                    public void dataSuccess(Response<BaseResponse<FollowResponse>> response) {
                        // The page number captured from the call, not anything in the response,
                        // tells loadFollowSuccess which page this is.
                        mView.loadFollowSuccess(response.body().data.followBeanList, pageNum);
                    }
                });
    }

    /**
     * 关注或取消关注
     */
    public void followAuthor(long authorId,int followType){
        RequestDataManager.followAuthor(authorId,followType, mView,
                new OkGoJsonCallback<BaseResponse<Integer>>() {
                    @Override
                    public void dataError(Response<BaseResponse<Integer>> response) {
                        mView.followFail(authorId,followType);
                    }

                    @Override
                    public void dataSuccess(Response<BaseResponse<Integer>> response) {
                        // Success reports the relation value returned by the server, while
                        // dataError reports the type that was requested.
                        mView.followSuccess(authorId,response.body().data);
                    }
        });
    }

}
