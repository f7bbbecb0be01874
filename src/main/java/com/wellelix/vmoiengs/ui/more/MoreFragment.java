/*
 * Bottom-sheet dialog that shares an article to WeChat, WeChat Moments, Sina Weibo or QQ and,
 * unless it is set to share only, also offers like, collect, comment and report. The factory
 * methods store the ShareBean and an optional channel name, and the chained setters turn on
 * share-only mode and attach a share listener before the dialog is shown. When share-only is off,
 * initData asks MorePresenter for the article info, and the like, collect and comment buttons act
 * on that info once loadArticleInfoSuccess stores it. Presenter results come back through the
 * MoreView callbacks, which update the button state, show toasts and in most cases close the
 * dialog.
 */
package com.wellelix.vmoiengs.ui.more;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.bean.ArticleInfoBean;
import com.wellelix.vmoiengs.bean.ShareBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.report.ReportFragment;
import com.wellelix.vmoiengs.utils.PhoneUtils;
import com.wellelix.vmoiengs.utils.ShareManager;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends BaseDialogFragment<MorePresenter> implements MoreView {
    @BindView(R.id.ll_operation)
    LinearLayout operationLayout;
    @BindView(R.id.tv_like)
    MyFontTextView likeBtn;
    @BindView(R.id.tv_collect)
    MyFontTextView collectBtn;

    /**
     * What gets shared. When its article is non-null, the article also feeds share counting, and
     * the report and comment actions read its id.
     */
    private ShareBean shareBean;
    /**
     * Stays null until loadArticleInfoSuccess, so taps on like, collect or comment before the info
     * arrives do nothing.
     */
    private ArticleInfoBean mArticleInfo;
    private ShareClickListener shareClickListener;
    /**
     * When true, the operation row stays hidden and no article info is requested.
     */
    private boolean onlyShare = false;

    /**
     * Only forwarded to ArticleInfoActivity as channel_name; it is null when the one-argument
     * factory is used.
     */
    private String channelName;

    public static MoreFragment newInstance(ShareBean shareBean) {
        MoreFragment f = new MoreFragment();
        f.shareBean = shareBean;
        return f;
    }

    public static MoreFragment newInstance(ShareBean shareBean, String channelName) {
        MoreFragment f = new MoreFragment();
        f.shareBean = shareBean;
        f.channelName = channelName;
        return f;
    }

    /**
     * Returns this so it can be chained after newInstance. It must be called before the view is
     * created, because initView and initData read the flag.
     */
    public MoreFragment setOnlyShare(boolean onlyShare) {
        this.onlyShare = onlyShare;
        return this;
    }

    public MoreFragment setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
        return this;
    }

    @OnClick({R.id.tv_wx, R.id.tv_friend, R.id.tv_wb, R.id.tv_qq,
            R.id.tv_like, R.id.tv_collect, R.id.tv_comment, R.id.tv_report, R.id.tv_more_cancel})
    public void onViewClicked(View view) {
        // Each share case checks that the target app is installed, then shares. Only when the bean
        // has an article does it report the share and pass the platform's label to the listener.
        // The first argument to articleShare is 3 for both WeChat targets, 4 for Weibo and 2 for
        // QQ.
        switch (view.getId()) {
            case R.id.tv_wx:
                if (!PhoneUtils.isWeChatAvailable(mActivity)) {
                    UIUtils.showToast("您的设备没有安装微信，请先安装");
                    return;
                }
                ShareManager.share(mActivity, SHARE_MEDIA.WEIXIN, shareBean);
                if (shareBean.article != null) {
                    mPresenter.articleShare(3, shareBean.article.articleType, shareBean.article.articleId, shareBean.article.articleChannel);
                    if (shareClickListener != null) {
                        shareClickListener.shareClick("微信好友");
                    }
                }
                break;
            case R.id.tv_friend:
                if (!PhoneUtils.isWeChatAvailable(mActivity)) {
                    UIUtils.showToast("您的设备没有安装微信，请先安装");
                    return;
                }
                ShareManager.share(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, shareBean);
                if (shareBean.article != null) {
                    mPresenter.articleShare(3, shareBean.article.articleType, shareBean.article.articleId, shareBean.article.articleChannel);
                    if (shareClickListener != null) {
                        shareClickListener.shareClick("微信朋友圈");
                    }
                }
                break;
            case R.id.tv_wb:
                if (!PhoneUtils.isSinaAvailable(mActivity)) {
                    UIUtils.showToast("您的设备没有安装新浪微博，请先安装");
                    return;
                }
                ShareManager.share(mActivity, SHARE_MEDIA.SINA, shareBean);
                if (shareBean.article != null) {
                    mPresenter.articleShare(4, shareBean.article.articleType, shareBean.article.articleId, shareBean.article.articleChannel);
                    if (shareClickListener != null) {
                        shareClickListener.shareClick("新浪微博");
                    }
                }
                break;
            case R.id.tv_qq:
                if (!PhoneUtils.isQQClientAvailable(mActivity)) {
                    UIUtils.showToast("您的设备没有安装QQ，请先安装");
                    return;
                }
                // QQ also needs write access to storage. If the permission has to be requested
                // now, this tap is dropped and the user must tap again after granting it.
                if (!checkPermission()) {
                    return;
                }
                ShareManager.share(mActivity, SHARE_MEDIA.QQ, shareBean);
                if (shareBean.article != null) {
                    mPresenter.articleShare(2, shareBean.article.articleType, shareBean.article.articleId, shareBean.article.articleChannel);
                    if (shareClickListener != null) {
                        shareClickListener.shareClick("QQ好友");
                    }
                }
                break;
            case R.id.tv_like:
                // Like, collect, comment and report all need a signed-in user; a guest is sent to
                // LoginActivity and the dialog closes.
                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                    dismissAllowingStateLoss();
                    return;
                }
                if (mArticleInfo != null) {
                    // Sends 1 when the article is already liked and 0 otherwise, so a liked
                    // article gets an unlike request. The button stays unclickable until
                    // articleLikeSuccess or articleLikeFail re-enables it, which blocks duplicate
                    // requests.
                    mPresenter.articleLike(mArticleInfo.isLike ? 1 : 0, mArticleInfo.articleType, mArticleInfo.articleId, mArticleInfo.articleChannel);
                    likeBtn.setClickable(false);
                }
                break;
            case R.id.tv_collect:
                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                    dismissAllowingStateLoss();
                    return;
                }
                if (mArticleInfo != null) {
                    // Same toggle rule as like: 1 when already collected, 0 otherwise, with the
                    // button locked until a result arrives.
                    mPresenter.articleCollect(mArticleInfo.isCollect ? 1 : 0, mArticleInfo.articleType, mArticleInfo.articleId, mArticleInfo.articleChannel);
                    collectBtn.setClickable(false);
                }
                break;
            case R.id.tv_comment:
                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                    dismissAllowingStateLoss();
                    return;
                }
                if (mArticleInfo == null)
                    return;
                // Comments open only when both commentType and articleStatus equal 1.
                // ArticleInfoActivity then receives article_comment set to true, along with the
                // article id and the channel name.
                if (mArticleInfo.commentType == 1 && mArticleInfo.articleStatus == 1) {
                    Intent intent = new Intent(mActivity, ArticleInfoActivity.class);
                    intent.putExtra("article_id", shareBean.article.articleId);
                    intent.putExtra("channel_name", channelName);
                    intent.putExtra("article_comment", true);
                    mActivity.startActivity(intent);
                    dismissAllowingStateLoss();
                } else {
                    UIUtils.showToast("当前内容不支持评论");
                }
                break;
            case R.id.tv_report:
                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                    dismissAllowingStateLoss();
                    return;
                }
                // The report dialog is shown on the activity's fragment manager before this dialog
                // is dismissed, so closing this dialog does not close it.
                ReportFragment
                        .newInstance(1, shareBean.article.articleId)
                        .show(mActivity.getSupportFragmentManager(), "article_report");
                dismissAllowingStateLoss();
                break;
            case R.id.tv_more_cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to full width, wraps its height and pins it to the bottom of
        // the screen. This happens in onStart, once the dialog and its window exist.
        Window window = getDialog().getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    protected void preLoad() {
        Window window = getDialog().getWindow();
        if (window == null) return;
        window.requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    protected MorePresenter createPresenter() {
        return new MorePresenter();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // Share-only hides the operation row. Otherwise the row is shown until loadArticleInfoFail
        // hides it.
        operationLayout.setVisibility(onlyShare ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        if (!onlyShare) {
            // Requires shareBean.article to be non-null whenever share-only is off.
            mPresenter.getArticleInfo(shareBean.article.articleId);
        }
    }

    @Override
    public void loadArticleInfoSuccess(ArticleInfoBean articleInfo) {
        // The selected state of both buttons mirrors the loaded flags.
        mArticleInfo = articleInfo;
        operationLayout.setVisibility(View.VISIBLE);
        likeBtn.setSelected(mArticleInfo.isLike);
        collectBtn.setSelected(mArticleInfo.isCollect);
    }

    @Override
    public void loadArticleInfoFail() {
        operationLayout.setVisibility(View.GONE);
    }

    @Override
    public void articleLikeSuccess(boolean isLike) {
        // The server's new state replaces the local flag, then the button is re-enabled and the
        // dialog closes. A failure keeps the dialog open so the user can retry.
        mArticleInfo.isLike = isLike;
        likeBtn.setSelected(mArticleInfo.isLike);
        UIUtils.showToast(mArticleInfo.isLike ? "点赞成功" : "取消点赞成功");
        likeBtn.setClickable(true);
        dismissAllowingStateLoss();
    }

    @Override
    public void articleLikeFail() {
        UIUtils.showToast("操作失败请重试");
        likeBtn.setClickable(true);
    }

    @Override
    public void articleCollectSuccess(boolean isCollect) {
        mArticleInfo.isCollect = isCollect;
        collectBtn.setSelected(mArticleInfo.isCollect);
        UIUtils.showToast(mArticleInfo.isCollect ? "收藏成功" : "取消收藏成功");
        collectBtn.setClickable(true);
        dismissAllowingStateLoss();
    }

    @Override
    public void articleCollectFail() {
        UIUtils.showToast("操作失败请重试");
        collectBtn.setClickable(true);
    }

    @Override
    public void shareSuccess() {
        // The dialog closes whether the share succeeded or failed.
        dismissAllowingStateLoss();
    }

    @Override
    public void shareFail() {
        dismissAllowingStateLoss();
    }

    /**
     * Below Android 6.0, permissions are granted at install time, so the method returns true. On
     * newer versions, a missing storage write permission is requested with request code 303, and
     * the method returns false while that request is pending.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (mPermissionList.size() != 0) {
                ActivityCompat.requestPermissions(mActivity, mPermissionList.toArray(new String[0]), 303);
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_more;
    }

    /**
     * Receives the label string of the chosen platform after an article share has started.
     */
    public interface ShareClickListener {
        void shareClick(String platform);
    }
}
