/*
 * Callbacks through which MsgCommentPresenter reports request results to the fragment.
 */
package com.wellelix.vmoiengs.ui.msg.comment;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.MsgCommentBean;

import java.util.List;

interface MsgCommentView extends BaseView {

    void getNewCommentMsgSuccess();

    void loadCommentMsgSuccess(List<MsgCommentBean> msgCommentBeans, int pageNum);

    void loadCommentMsgFail();
}
