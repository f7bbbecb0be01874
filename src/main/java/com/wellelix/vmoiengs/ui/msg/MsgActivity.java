/*
 * Shows a message center with three entries (system, comment and like), each with a tip image that
 * is shown or hidden. The starting visibility of each tip comes from a boolean intent extra, and
 * later changes arrive as EventBus RedRefreshEvent posts. The activity registers on the bus in
 * initView and unregisters in onDestroy. Tapping an entry opens that category's fragment with a
 * fixed tag, and the screen has no presenter.
 */
package com.wellelix.vmoiengs.ui.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.event.RedRefreshEvent;
import com.wellelix.vmoiengs.ui.msg.comment.MsgCommentFragment;
import com.wellelix.vmoiengs.ui.msg.like.MsgLikeFragment;
import com.wellelix.vmoiengs.ui.msg.system.MsgSysFragment;
import com.wellelix.vmoiengs.utils.bar.MyBar;
import com.wellelix.vmoiengs.widget.MyFontTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息中心
 */
public class MsgActivity extends BaseActivity<BasePresenter> {

    /**
     * Intent extra keys for the three tips; a key that is absent reads as false, so its tip starts
     * hidden.
     */
    public static final String SYS_MSG_FLAG = "sys_msg_flag";
    public static final String COMMENT_MSG_FLAG = "comment_msg_flag";
    public static final String LIKE_MSG_FLAG = "like_msg_flag";

    @BindView(R.id.ic_msg_back)
    ImageView icMsgBack;
    @BindView(R.id.tv_msg_title_system)
    MyFontTextView tvMsgTitleSystem;
    @BindView(R.id.tv_msg_content_system)
    MyFontTextView tvMsgContentSystem;
    @BindView(R.id.iv_msg_tip_system)
    ImageView ivMsgTipSystem;
    @BindView(R.id.ll_msg_system)
    LinearLayout llMsgSystem;
    @BindView(R.id.tv_msg_title_comment)
    MyFontTextView tvMsgTitleComment;
    @BindView(R.id.tv_msg_content_comment)
    MyFontTextView tvMsgContentComment;
    @BindView(R.id.iv_msg_tip_comment)
    ImageView ivMsgTipComment;
    @BindView(R.id.ll_msg_comment)
    LinearLayout llMsgComment;
    @BindView(R.id.tv_msg_title_like)
    MyFontTextView tvMsgTitleLike;
    @BindView(R.id.tv_msg_content_like)
    MyFontTextView tvMsgContentLike;
    @BindView(R.id.iv_msg_tip_like)
    ImageView ivMsgTipLike;
    @BindView(R.id.ll_msg_like)
    LinearLayout llMsgLike;

    /**
     * Each entry tap shows a fresh fragment instance under a fixed tag through the support
     * fragment manager; the back icon just closes the activity.
     */
    @OnClick({R.id.ic_msg_back, R.id.ll_msg_system, R.id.ll_msg_comment, R.id.ll_msg_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_msg_back:
                finish();
                break;
            case R.id.ll_msg_system:
                MsgSysFragment.newInstance(this).show(getSupportFragmentManager(), "msg_system");
                break;
            case R.id.ll_msg_comment:
                MsgCommentFragment.newInstance(this).show(getSupportFragmentManager(), "msg_comment");
                break;
            case R.id.ll_msg_like:
                MsgLikeFragment.newInstance(this).show(getSupportFragmentManager(), "msg_like");
                break;
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_msg;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen; it only displays tips and opens fragments.
        return null;
    }

    @Override
    protected void preLoad() {
        // Applies light status bar mode with the given ARGB color before the layout is set up.
        MyBar.setStatusBarLightMode(this, 0xfff7f7f7);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration happens before the tips are set, so events posted after this point can
        // update them; it is paired with the unregister in onDestroy, which stops the bus from
        // keeping a reference to a destroyed activity.
        EventBus.getDefault().register(this);
        // A true extra shows the tip (VISIBLE); a missing or false extra removes it from layout
        // (GONE).
        ivMsgTipSystem.setVisibility(getIntent().getBooleanExtra(SYS_MSG_FLAG, false) ? View.VISIBLE : View.GONE);
        ivMsgTipComment.setVisibility(getIntent().getBooleanExtra(COMMENT_MSG_FLAG, false) ? View.VISIBLE : View.GONE);
        ivMsgTipLike.setVisibility(getIntent().getBooleanExtra(LIKE_MSG_FLAG, false) ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no event reaches views that are being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Under EventBus's default mode this runs on the posting thread, so events that touch these
     * views must be posted from the main thread.
     */
    @Subscribe
    public void refreshRed(RedRefreshEvent redRefreshEvent) {
        // The three checks are independent; an event whose type matches none of them leaves every
        // tip unchanged.
        if (redRefreshEvent.type == RedRefreshEvent.TYPE_SYS)
            ivMsgTipSystem.setVisibility(redRefreshEvent.showFlag ? View.VISIBLE : View.GONE);
        if (redRefreshEvent.type == RedRefreshEvent.TYPE_COMMENT)
            ivMsgTipComment.setVisibility(redRefreshEvent.showFlag ? View.VISIBLE : View.GONE);
        if (redRefreshEvent.type == RedRefreshEvent.TYPE_LIKE)
            ivMsgTipLike.setVisibility(redRefreshEvent.showFlag ? View.VISIBLE : View.GONE);
    }
}
