/*
 * Shows a full-screen dialog where the user writes a reply to one message comment. A send tap
 * rejects empty text, hands the comment's ids and the typed text to MsgReplyPresenter, and locks
 * the send button. The presenter then calls replyFail, which unlocks the button and shows a toast,
 * or replySuccess, which closes the dialog. The comment arrives only through newInstance.
 */
package com.wellelix.vmoiengs.ui.msg.reply;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.bean.MsgCommentBean;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class MsgReplyFragment extends BaseDialogFragment<MsgReplyPresenter> implements MsgReplyView {


    @BindView(R.id.ic_msg_reply_back)
    ImageView icMsgLikeBack;
    @BindView(R.id.tv_msg_reply_send)
    MyFontTextView sendBtn;
    @BindView(R.id.et_msg_reply)
    EditText replyEdit;


    /**
     * Held as a plain field rather than in the fragment arguments, so it is null when the system
     * recreates the dialog; initView checks for that before any use.
     */
    private MsgCommentBean msgCommentBean;

    public static MsgReplyFragment newInstance(MsgCommentBean msgCommentBean) {
        MsgReplyFragment fragment = new MsgReplyFragment();
        fragment.msgCommentBean = msgCommentBean;
        return fragment;
    }


    @OnClick({R.id.ic_msg_reply_back, R.id.tv_msg_reply_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_msg_reply_back:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_msg_reply_send:
                // TextUtils.isEmpty checks only for zero length, so text made of spaces is still
                // sent.
                if (TextUtils.isEmpty(replyEdit.getText().toString())) {
                    UIUtils.showToast("回复内容不能为空");
                    return;
                }
                mPresenter.commentReply(msgCommentBean.commentId, msgCommentBean.articleType, msgCommentBean.articleId, msgCommentBean.articleChannel, replyEdit.getText().toString());
                // Blocks a second send while the request is pending; replyFail turns the button
                // back on, and on success the dialog closes instead.
                sendBtn.setClickable(false);
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature(Window.FEATURE_NO_TITLE)必须写在
        // super.onActivityCreated(savedInstanceState)之前否则会崩溃
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);

        // Removes the default dialog frame and stretches the window over the whole screen so the
        // layout draws edge to edge.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_msg_reply;
    }

    @Override
    protected MsgReplyPresenter createPresenter() {
        return new MsgReplyPresenter();
    }

    @Override
    protected void initView() {
        if (msgCommentBean == null) {
            // A recreated dialog has no comment to answer, so it closes.
            dismissAllowingStateLoss();
            return;
        }
        // The hint is a reply prefix followed by the commenter's media name.
        replyEdit.setHint("回复" + msgCommentBean.commentMediaName);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void setListener() {

    }


    @Override
    public void replyFail() {
        sendBtn.setClickable(true);
        UIUtils.showToast("发送失败请重试");
    }

    @Override
    public void replySuccess() {
        dismissAllowingStateLoss();
    }
}
