/*
 * Sends three requests through RequestDataManager and hands each outcome to the view: clearing the
 * unread likes, loading one page of likes, and fetching the details of one topic. mView is passed
 * along with each request, and the view's methods are called from the callbacks.
 */
package com.wellelix.vmoiengs.ui.msg.like;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.MsgLikeBean;
import com.wellelix.vmoiengs.bean.TopicBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

import java.util.List;

class MsgLikePresenter extends BasePresenter<MsgLikeView> {

    //消息页红点消除
    public void getNewLikeMsg() {
        RequestDataManager.getNewLikeMsg(mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.getNewLikeMsgSuccess();
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
            }
        });
    }

    //赞了我的消息列表
    public void loadLikeMsg(int pageNum) {
        RequestDataManager.loadLikeMsg(pageNum, mView, new OkGoJsonCallback<BaseResponse<List<MsgLikeBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<MsgLikeBean>>> response) {
                mView.loadLikeMsgFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<MsgLikeBean>>> response) {
                // pageNum is sent back with the data so the view can tell the first page, which
                // replaces the list, from later pages, which are appended.
                mView.loadLikeMsgSuccess(response.body().data, pageNum);
            }
        });
    }

    public void loadTopicInfo(long topicId) {
        RequestDataManager.loadTopicInfo(topicId, mView, new OkGoJsonCallback<BaseResponse<TopicBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<TopicBean>> response) {
                // data may be null; the view answers a null topic with a toast instead of opening
                // the page.
                mView.loadTopicInfoSuccess(response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse<TopicBean>> response) {
                mView.loadTopicInfoFail();
            }
        });
    }
}
