/*
 * Sends a reply to a comment through RequestDataManager and reports only the outcome to the view:
 * a success calls replySuccess and a data error calls replyFail. The Long carried in a successful
 * response is never read.
 */
package com.wellelix.vmoiengs.ui.msg.reply;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class MsgReplyPresenter extends BasePresenter<MsgReplyView> {
    public void commentReply(long id, int articleType, String articleId, String articleChannel, String content) {
        // The view is passed in with the request; the reply text comes last, after the comment and
        // article identifiers.
        RequestDataManager.commentReply(id, articleType, articleId, articleChannel, content, mView,
                new OkGoJsonCallback<BaseResponse<Long>>() {
                    @Override
                    public void dataError(Response<BaseResponse<Long>> response) {
                        mView.replyFail();
                    }

                    @Override
                    public void dataSuccess(Response<BaseResponse<Long>> response) {
                        mView.replySuccess();
                    }

                });
    }
}
