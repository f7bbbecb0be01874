/*
 * Sends follow and follow-list requests through RequestDataManager and turns each callback into
 * one MyFollowView call. The callbacks capture the page number, author id and follow type. Each
 * answer therefore says which request it belongs to, even when several are in flight.
 */
package com.wellelix.vmoiengs.ui.myfollow;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.MyFollowResponse;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class MyFollowPresenter extends BasePresenter<MyFollowView> {

    /**
     * @param authorID 作者id
     * @param followType 关注类型 0关注 1取消关注
     * @function 关注作者、取消关注
     */
    public void followAuthor(long authorID, int followType) {
        RequestDataManager.followAuthor(authorID, followType, mView, new OkGoJsonCallback<BaseResponse<Integer>>() {
            @Override
            public void dataError(Response<BaseResponse<Integer>> response) {
                // On error the requested followType is echoed back, not a server value.
                mView.followFail(authorID, followType);
            }

            @Override
            public void dataSuccess(Response<BaseResponse<Integer>> response) {
                // On success the relation type comes from the response data rather than from
                // followType.
                mView.followSuccess(authorID, response.body().data);
            }
        });
    }

    /**
     * @param pageNumber 页码
     * @param mediaID 作者id(媒体资源Id)
     * @function 获取我的关注列表
     */
    public void loadMyFollow(long mediaID, int pageNumber) {
        RequestDataManager.loadMyFollow(mediaID, pageNumber, mView, new OkGoJsonCallback<BaseResponse<MyFollowResponse>>() {
            @Override
            public void dataError(Response<BaseResponse<MyFollowResponse>> response) {
                mView.loadMyFollowFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<MyFollowResponse>> response) {
                // pageNumber is the requested page, which the view compares with startPage to
                // decide whether to replace the list or append to it.
                mView.loadMyFollowSuccess(response.body().data.myFollowBeanList, pageNumber);
            }
        });
    }
}
