/*
 * Sends the two comment-message requests through RequestDataManager, passing mView, and turns each
 * callback into the matching MsgCommentView call.
 */
package com.wellelix.vmoiengs.ui.msg.comment;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.MsgCommentBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

import java.util.List;

class MsgCommentPresenter extends BasePresenter<MsgCommentView> {

    public void getNewCommentMsg() {
        RequestDataManager.getNewCommentMsg(mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.getNewCommentMsgSuccess();
            }

            // Errors are ignored here, so the view gets no callback and the badge event is not
            // posted.
            @Override
            public void dataError(Response<BaseResponse> response) {

            }
        });
    }

    public void loadCommentMsg(int pageNum) {
        RequestDataManager.loadCommentMsg(pageNum, mView, new OkGoJsonCallback<BaseResponse<List<MsgCommentBean>>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<List<MsgCommentBean>>> response) {
                // The pageNum argument is captured by the callback and passed back so the view
                // knows which page arrived.
                mView.loadCommentMsgSuccess(response.body().data, pageNum);
            }

            @Override
            public void dataError(Response<BaseResponse<List<MsgCommentBean>>> response) {
                mView.loadCommentMsgFail();
            }
        });
    }
}
