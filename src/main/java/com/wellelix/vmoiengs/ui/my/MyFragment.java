/*
 * Shows the signed-in user's avatar, name and a message red dot, and routes taps on the profile
 * entries to other screens. initView registers the fragment on EventBus and, when logged in,
 * redraws from the cached mAuthorInfoBean or asks MyPresenter to load it; the presenter answers
 * through getMyInfoSuccess, getMyInfoFail and getNewSysMsgSuccess. Three per-type flags, updated
 * by refreshRed, are ORed into the message entry's selected state and handed to MsgActivity on
 * tap. Login changes and profile edits arrive as EventBus events, so the register in initView must
 * stay paired with the unregister in onDestroyView.
 */
package com.wellelix.vmoiengs.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseFragment;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;
import com.wellelix.vmoiengs.event.RedRefreshEvent;
import com.wellelix.vmoiengs.event.RefreshAuthorInfoEvent;
import com.wellelix.vmoiengs.event.RefreshLoginInfoEvent;
import com.wellelix.vmoiengs.ui.collect.CollectActivity;
import com.wellelix.vmoiengs.ui.history.HistoryActivity;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.msg.MsgActivity;
import com.wellelix.vmoiengs.ui.myfollow.MyFollowActivity;
import com.wellelix.vmoiengs.ui.myinfo.MyInfoActivity;
import com.wellelix.vmoiengs.ui.myvideo.MyVideoActivity;
import com.wellelix.vmoiengs.ui.setting.SettingActivity;
import com.wellelix.vmoiengs.ui.wallet.WalletActivity;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFragment extends BaseFragment<MyPresenter> implements MyView {

    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @BindView(R.id.iv_my_avatar)
    ImageView avatarBtn;

    @BindView(R.id.tv_my_name)
    MyFontTextView nameTv;

    @BindView(R.id.tv_my_follow)
    MyFontTextView tvMyFollow;
    @BindView(R.id.tv_my_collect)
    MyFontTextView tvMyCollect;
    @BindView(R.id.tv_my_history)
    MyFontTextView tvMyHistory;
    @BindView(R.id.tv_my_video)
    MyFontTextView tvMyVideo;
    @BindView(R.id.tv_my_msg)
    MyFontTextView msgBtn;
    @BindView(R.id.tv_my_setting)
    MyFontTextView tvMySetting;

    /**
     * Last known red-dot state per message type, kept separately so an event for one type never
     * clears the others.
     */
    private boolean sysMsgFlag = false;
    private boolean commentMsgFlag = false;
    private boolean likeMsgFlag = false;

    @Override
    protected int getRootView() {
        return R.layout.fragment_my;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
    }

    /**
     * Profile from the last successful load or RefreshAuthorInfoEvent; it lives on the fragment
     * instance, so a recreated view can be redrawn without a new request.
     */
    private AuthorInfoBean mAuthorInfoBean;

    @Override
    protected void initView() {
        // Registering the same instance twice makes EventBus throw, so this must stay balanced
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // When logged out nothing is requested and the layout's default avatar and name stay
        // visible.
        if (LoginManager.getLoginInfo() != null) {
            if (mAuthorInfoBean == null) {
                mPresenter.getMyInfo();
            } else {
                GlideUtils.loadRound(Utils.getApp(), mAuthorInfoBean.authorAvatar, avatarBtn);
                nameTv.setText(mAuthorInfoBean.authorName);
            }
        }

        if (LoginManager.getLoginInfo() != null) {
            mPresenter.getNewSysMsg();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void refreshLoginInfo(RefreshLoginInfoEvent event) {
        // A null login bean means logout, so the placeholder avatar and an empty name are shown;
        // otherwise both the profile and the system-message state are reloaded for the new
        // account.
        if (event.loginInfoBean == null) {
            avatarBtn.setImageResource(R.drawable.ic_my_avatar);
            nameTv.setText("");
        } else {
            mPresenter.getMyInfo();
            mPresenter.getNewSysMsg();
        }
    }

    @Subscribe
    public void refreshRed(RedRefreshEvent event) {
        // Each event updates only the flag of its own type; events of other types leave the three
        // flags unchanged.
        if (event.type == RedRefreshEvent.TYPE_SYS) {
            sysMsgFlag = event.showFlag;
        }
        if (event.type == RedRefreshEvent.TYPE_COMMENT) {
            commentMsgFlag = event.showFlag;
        }
        if (event.type == RedRefreshEvent.TYPE_LIKE) {
            likeMsgFlag = event.showFlag;
        }
        // For example, sys=true, comment=false and like=false selects the entry; a later TYPE_SYS
        // event with false deselects it, because the other two are false.
        msgBtn.setSelected(
                sysMsgFlag ||
                        commentMsgFlag ||
                        likeMsgFlag
        );
    }

    @Subscribe
    public void refreshAvatar(RefreshAuthorInfoEvent event) {
        // Events without a bean are ignored, so getMyInfoSuccess is never handed null.
        if (event != null && event.authorInfoBean != null) {
            getMyInfoSuccess(event.authorInfoBean);
        }
    }

    @OnClick({R.id.iv_my_avatar,
            R.id.tv_my_name,
            R.id.tv_my_follow,
            R.id.tv_my_collect,
            R.id.tv_my_history,
            R.id.tv_my_video,
            R.id.tv_my_msg,
            R.id.tv_my_setting,
            R.id.tv_my_wallet
    })
    public void onViewClicked(View view) {
        // Every entry except settings needs a login and sends a logged-out user to LoginActivity
        // instead.
        switch (view.getId()) {
            case R.id.iv_my_avatar:
            case R.id.tv_my_name:
                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    goActivity(MyInfoActivity.class);
                }
                break;
            case R.id.tv_my_follow:
                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    // Started through the attached activity because an extra is needed: the own
                    // media id.
                    Intent intent = new Intent(getActivity(), MyFollowActivity.class);
                    intent.putExtra("follow_media_id", LoginManager.getMyMediaId());
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.tv_my_collect:

                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    goActivity(CollectActivity.class);
                }

                break;
            case R.id.tv_my_history:

                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    goActivity(HistoryActivity.class);
                }

                break;
            case R.id.tv_my_video:

                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    goActivity(MyVideoActivity.class);
                }
                break;
            case R.id.tv_my_msg:
                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), MsgActivity.class);
                    // Hands over the three red-dot flags as they stand at tap time.
                    intent.putExtra("sys_msg_flag", sysMsgFlag);
                    intent.putExtra("comment_msg_flag", commentMsgFlag);
                    intent.putExtra("like_msg_flag", likeMsgFlag);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.tv_my_setting:
                goActivity(SettingActivity.class);
                break;
            case R.id.tv_my_wallet:
                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    goActivity(WalletActivity.class);
                }
                break;
        }
    }

    @Override
    public void getMyInfoSuccess(AuthorInfoBean authorInfoBean) {
        // Caching here lets initView redraw later without a request; the comment and like dots
        // come from totalBean.hasComment == 1 and totalBean.hasUp == 1, and a missing totalBean
        // counts as no dot.
        mAuthorInfoBean = authorInfoBean;
        GlideUtils.loadRound(Utils.getApp(), mAuthorInfoBean.authorAvatar, avatarBtn);
        nameTv.setText(mAuthorInfoBean.authorName);

        // Each flag is applied directly and also posted; the post reaches other subscribers and,
        // while this fragment is registered, comes back here, which only re-assigns the same
        // value.
        refreshRed(new RedRefreshEvent(RedRefreshEvent.TYPE_COMMENT,
                mAuthorInfoBean.totalBean != null && mAuthorInfoBean.totalBean.hasComment == 1));
        EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_COMMENT,
                mAuthorInfoBean.totalBean != null && mAuthorInfoBean.totalBean.hasComment == 1));
        refreshRed(new RedRefreshEvent(RedRefreshEvent.TYPE_LIKE,
                mAuthorInfoBean.totalBean != null && mAuthorInfoBean.totalBean.hasUp == 1));
        EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_LIKE,
                mAuthorInfoBean.totalBean != null && mAuthorInfoBean.totalBean.hasUp == 1));
    }

    @Override
    public void getMyInfoFail() {
        // mAuthorInfoBean is left untouched, so a later initView can still redraw the previously
        // cached profile.
        avatarBtn.setImageResource(R.drawable.ic_my_avatar);
        nameTv.setText("");
    }

    @Override
    public void getNewSysMsgSuccess() {
        // The system dot is only ever set to true here; only a TYPE_SYS event with showFlag false
        // clears it.
        refreshRed(new RedRefreshEvent(RedRefreshEvent.TYPE_SYS, true));
        EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_SYS, true));
    }
}
