/*
 * Shows one video article: it fetches the article's details through ArticleInfoPresenter, plays
 * its video, fills in the labels, counters and author block, and pages its comments into a
 * RecyclerView. User actions go to the presenter after a login check: like, collect, follow,
 * comment, reply and report. The button that started a request stays disabled until the matching
 * success or fail callback turns it back on, and a success also updates mArticleInfo and the
 * views. mArticleInfo stays null until loadArticleInfoSuccess stores it, and that method then
 * starts loading comment page 1, so many handlers return early before that point. EventBus brings
 * login and follow changes in and sends like, follow and count changes out, and the accelerometer
 * listener is registered only between onResume and onPause.
 */
package com.wellelix.vmoiengs.ui.article;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.ArticleInfoBean;
import com.wellelix.vmoiengs.bean.ArticleLabelBean;
import com.wellelix.vmoiengs.bean.CommentBean;
import com.wellelix.vmoiengs.bean.ShareBean;
import com.wellelix.vmoiengs.event.RefreshArticleLikeEvent;
import com.wellelix.vmoiengs.event.RefreshArticleNumEvent;
import com.wellelix.vmoiengs.event.RefreshLoginInfoEvent;
import com.wellelix.vmoiengs.event.RefreshRelationEvent;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.common.ArticleCommentAdapter;
import com.wellelix.vmoiengs.ui.common.SelectDialog;
import com.wellelix.vmoiengs.ui.label.LabelArticleActivity;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.more.MoreFragment;
import com.wellelix.vmoiengs.ui.report.ReportFragment;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.wellelix.vmoiengs.utils.SCStatistics;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MaxHeightSmartRefreshLayout;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.wellelix.vmoiengs.widget.MyJzvdStd;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the ArticleInfoView callbacks that ArticleInfoPresenter calls with the results of the
 * detail, comment, like, collect, follow and reply requests.
 */
public class ArticleInfoActivity extends BaseActivity<ArticleInfoPresenter> implements ArticleInfoView {

    @BindView(R.id.iv_article_back)
    ImageView backBtn;
    @BindView(R.id.jz_video)
    MyJzvdStd jzVideo;
    @BindView(R.id.fl_article_tag)
    TagFlowLayout tagLayout;
    @BindView(R.id.tv_article_info_title)
    MyFontTextView articleInfoTitleTv;
    @BindView(R.id.tv_article_info_time)
    MyFontTextView articleInfoTimeTv;
    @BindView(R.id.tv_article_info_describe)
    MyFontTextView articleInfoDescribeTv;
    @BindView(R.id.tv_article_like_num)
    MyFontTextView articleLikeNumBtn;
    @BindView(R.id.tv_article_share_num)
    MyFontTextView articleShareNumBtn;
    @BindView(R.id.tv_article_comment_num)
    MyFontTextView articleCommentNumBtn;
    @BindView(R.id.tv_article_collect_num)
    MyFontTextView articleCollectNumBtn;
    @BindView(R.id.iv_avatar)
    ImageView avatarImg;
    @BindView(R.id.iv_avatar_tag)
    ImageView avatarTagImg;
    @BindView(R.id.tv_author_info_name)
    MyFontTextView authorInfoNameTv;
    @BindView(R.id.tv_author_info_describe)
    MyFontTextView authorInfoDescribeTv;
    @BindView(R.id.iv_author_info_relation)
    ImageView authorInfoRelationBtn;
    @BindView(R.id.ll_author_info)
    LinearLayout authorInfoLayout;
    @BindView(R.id.ll_article_comment_title)
    LinearLayout articleCommentTitleLayout;
    @BindView(R.id.tv_article_comment_title)
    MyFontTextView articleCommentTitleTv;
    @BindView(R.id.tv_article_comment_total)
    TextView commentTotalNumTv;
    @BindView(R.id.tv_article_report)
    ImageView articleReportBtn;
    @BindView(R.id.rv_comments)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_comments)
    MaxHeightSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_article_net_error)
    LinearLayout netErrorLayout;
    @BindView(R.id.ll_comment_edit)
    LinearLayout commentEditLayout;
    @BindView(R.id.et_article_comment)
    EditText commentEdit;
    @BindView(R.id.iv_comment_edit_ok)
    ImageView commentEditOkBtn;
    @BindView(R.id.iv_comment_edit_cancel)
    ImageView commentEditCancelBtn;

    /**
     * These are the intent extra keys. ARTICLE_ID names the article to fetch and CHANNEL_NAME is
     * read into channelName. A true ARTICLE_COMMENT opens the comment editor on start, and because
     * the extra stays set, every later initComment call also skips the content-status checks.
     */
    public static final String ARTICLE_ID = "article_id";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String ARTICLE_COMMENT = "article_comment";
    private String channelName;
    private String articleId;
    /**
     * Holds the article after a successful load. Counters such as likeNum, collectNum, shareNum
     * and commentNum are changed here in place after each successful action, so the views can be
     * redrawn without fetching the article again.
     */
    private ArticleInfoBean mArticleInfo;
    private ArticleCommentAdapter mAdapter;
    /**
     * The list behind the tag adapter. The tag click handler looks up labels by position in this
     * list, so loadLabel sets it and the adapter from the same list.
     */
    private List<ArticleLabelBean> articleLabels;

    @OnClick({R.id.iv_article_back, R.id.tv_article_like_num, R.id.tv_article_share_num, R.id.tv_article_comment_num,
            R.id.tv_article_collect_num, R.id.tv_article_report, R.id.iv_author_info_relation,
            R.id.ll_article_net_error, R.id.ll_author_info, R.id.iv_comment_edit_ok, R.id.iv_comment_edit_cancel,
            2131230961})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_article_back:
                // Sends end-of-play tracking before closing. The play length comes from parsing
                // the player's current-time text, and playTimes counts how many times playback has
                // completed.
                SCStatistics.videoEndTrack(mArticleInfo, UIUtils.getPlayLength(jzVideo.currentTimeTextView.getText().toString()),
                        playTimes);
                finish();
                break;
            case R.id.tv_article_like_num:
                if (mArticleInfo == null) {
                    return;
                }
                if (LoginManager.getLoginInfo() == null) {
                    //判断是否登录，如果未登录则跳转到登录页面
                    goActivity(LoginActivity.class);
                    return;
                }
                // Both like buttons stay disabled until articleLikeSuccess or articleLikeFail
                // turns them back on, which prevents a second request while one is pending.
                articleLikeNumBtn.setClickable(false);
                jzVideo.videoLikeBtn.setClickable(false);
                // The first argument is the current state: 1 when the article is already liked, 0
                // when it is not.
                mPresenter.articleLike(mArticleInfo.isLike ? 1 : 0, mArticleInfo.articleType,
                        mArticleInfo.articleId, mArticleInfo.articleChannel);
                // The tracking label is chosen from the state before the request: "cancel like"
                // when the article was liked, "like" otherwise.
                SCStatistics.likeTrack(mArticleInfo.isLike ? "取消点赞" : "点赞", mArticleInfo);
                break;
            case R.id.tv_article_share_num:
                //分享
                showShare();
                break;
            case R.id.tv_article_comment_num:
                //显示评论编辑框，弹出键盘
                initComment();
                break;
            case R.id.tv_article_collect_num:
                if (mArticleInfo == null) {
                    return;
                }
                if (LoginManager.getLoginInfo() == null) {
                    //判断是否登录，如果未登录则跳转到登录页面
                    goActivity(LoginActivity.class);
                    return;
                }
                articleCollectNumBtn.setClickable(false);
                mPresenter.articleCollect(mArticleInfo.isCollect ? 1 : 0, mArticleInfo.articleType,
                        mArticleInfo.articleId, mArticleInfo.articleChannel);
                // Tracks favorites only when adding one; removing a favorite is not tracked.
                if (!mArticleInfo.isCollect) {
                    SCStatistics.favoriteTrack(mArticleInfo);
                }
                break;
            case R.id.tv_article_report:
                // Unlike the other cases, this one checks login before the article. In both cases
                // a failed check only returns. The first argument 1 marks an article report, while
                // comment reports pass 2.
                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                    return;
                }
                if (mArticleInfo == null) {
                    return;
                }
                ReportFragment.newInstance(1, mArticleInfo.articleId).show(getSupportFragmentManager(), "article_report");
                break;

            case R.id.iv_author_info_relation:
                if (mArticleInfo == null) {
                    return;
                }
                if (LoginManager.getLoginInfo() == null) {
                    //判断是否登录，如果未登录则跳转到登录页面
                    goActivity(LoginActivity.class);
                } else {
                    // The requested relation is the opposite of the current one: relationType 1
                    // sends 0, and any other value sends 1. followSuccess or followFail turns the
                    // button back on.
                    mPresenter.followAuthor(mArticleInfo.authorInfo.authorId,
                            mArticleInfo.authorInfo.relationType == 1 ? 0 : 1);
                    authorInfoRelationBtn.setClickable(false);
                }
                break;
            case R.id.ll_author_info:
                if (mArticleInfo == null || mArticleInfo.authorInfo == null) {
                    return;
                }
                intoAuthor(mArticleInfo.authorInfo.authorId);
                break;
            case R.id.ll_article_net_error:
                // Retry after a load error. It refetches with isPlay false, so autoplay-on-Wi-Fi
                // and the load of comment page 1 run again in loadArticleInfoSuccess.
                netErrorLayout.setVisibility(View.GONE);
                showLoading();
                mPresenter.getArticleInfo(articleId, false);
                break;
            case R.id.iv_comment_edit_ok:
                if (mArticleInfo == null) {
                    return;
                }
                // replyBean decides the target. When it is null the text is posted as a top-level
                // comment; otherwise it is a reply to that comment. The text is trimmed, so text
                // made only of spaces counts as empty and shows a toast.
                if (replyBean == null) {//如果为空则直接评论主内容
                    if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                        UIUtils.showToast("评论内容不能为空");
                        return;
                    }
                    //发送评论
                    commentEditOkBtn.setClickable(false);
                    mPresenter.articleComment(mArticleInfo.articleType, mArticleInfo.articleId,
                            mArticleInfo.articleChannel, commentEdit.getText().toString().trim());
                } else {//如果不为空则回复此人评论
                    if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                        UIUtils.showToast("回复内容不能为空");
                        return;
                    }
                    //发送回复评论
                    commentEditOkBtn.setClickable(false);
                    mPresenter.commentReply(replyBean, mArticleInfo.articleType,
                            mArticleInfo.articleId, mArticleInfo.articleChannel, commentEdit.getText().toString().trim());
                }
                break;
            case R.id.iv_comment_edit_cancel:
                // Cancelling clears the reply target so the next send is a top-level comment, then
                // empties, hides and unfocuses the editor.
                replyBean = null;
                commentEditLayout.setVisibility(View.GONE);
                commentEdit.setText("");
                commentEdit.clearFocus();
                UIUtils.hideKeyboard(commentEdit);
                break;
        }
    }

    /**
     * Opens the author page with the id in the "author_id" long extra. It is used for the
     * article's author and for comment users.
     */
    private void intoAuthor(long authorId) {
        Intent intent = new Intent(this, AuthorActivity.class);
        intent.putExtra("author_id", authorId);
        startActivity(intent);
    }

    @Override
    protected ArticleInfoPresenter createPresenter() {
        return new ArticleInfoPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_article_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. It receives RefreshLoginInfoEvent and
        // RefreshRelationEvent.
        EventBus.getDefault().register(this);
        channelName = getIntent().getStringExtra(CHANNEL_NAME);
        articleId = getIntent().getStringExtra(ARTICLE_ID);
        // Pull-to-refresh is turned off and the header has no height. The layout is used only for
        // its height cap and its load-more behaviour.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            //根据资源ID获取响应尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Caps the comment area at screen height minus 202.5dp minus the status bar. For example,
        // with a 1920px screen, density 3 and a 72px status bar: 202.5 × 3 = 607.5, which
        // truncates to 607, and 1920 − 607 − 72 = 1241px. If the status bar resource is missing,
        // its height counts as 0.
        mRefreshLayout.setMaxHeight(screenHeight - (int) (Resources.getSystem().getDisplayMetrics().density * 202.5F)
                - statusBarHeight);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // The adapter starts without data. Later code calls getData() to clear, add to and iterate
        // the comment list.
        mAdapter = new ArticleCommentAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        // When the activity opens straight into commenting, the editor is shown before the article
        // has loaded. mHandler and myThread exist only on this path.
        if (getIntent().getBooleanExtra(ARTICLE_COMMENT, false)) {
            mHandler = new Handler();
            myThread = new MyThread();
            initComment();
            // Asks for the keyboard again one second later, through the main-thread Handler
            // created above.
            mHandler.postDelayed(myThread, 1000);
        }
    }

    private Handler mHandler;
    private MyThread myThread;

    /**
     * Despite its name, this is a Runnable posted to mHandler and runs on the main thread. It only
     * shows the keyboard for commentEdit.
     */
    private class MyThread implements Runnable {

        @Override
        public void run() {
            UIUtils.showKeyboard(commentEdit);
        }
    }

    @Override
    protected void setListener() {
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes articleLabels. Returning false does not claim the click for
                // the tag.
                intoLabel(articleLabels.get(position));
                return false;
            }
        });
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Sets the editor's typeface again after every text change.
                commentEdit.setTypeface(AppManager.typeface35);
            }
        });
        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cursor is shown only while the editor has focus.
                commentEdit.setCursorVisible(hasFocus);
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reloads from the first page. It can only fire if refresh is turned on again, because
            // initView disables it.
            loadData(startPage);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // Requests pageNum, which loadCommentSuccess has already moved past the last page it
            // received.
            loadData(pageNum);
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_comment_avatar_1:
                case R.id.tv_comment_name_1:
                    // The "_1" views belong to the comment's own author.
                    intoAuthor(mAdapter.getData().get(position).userId);
                    break;
                case R.id.iv_comment_avatar_2:
                case R.id.tv_comment_name_2:
                    // The "_2" views belong to the user the comment replied to, taken from the
                    // comment's own replyBean field, not from this activity's replyBean.
                    intoAuthor(mAdapter.getData().get(position).replyBean.userId);
                    break;
                case R.id.iv_comment_report:
                    if (LoginManager.getLoginInfo() == null) {
                        goActivity(LoginActivity.class);
                        return;
                    }
                    // Report type 2 marks a comment report, and the comment id is passed as a
                    // string.
                    ReportFragment.newInstance(2, "" + mAdapter.getData().get(position).commentId)
                            .show(getSupportFragmentManager(), "comment_report");
                    break;
                case R.id.tv_comment_like_num:
                    if (LoginManager.getLoginInfo() == null) {
                        goActivity(LoginActivity.class);
                        return;
                    }
                    CommentBean commentBean = mAdapter.getData().get(position);
                    // Sends 1 when the comment is already upvoted and 0 otherwise.
                    // commentLikeSuccess then sets the new state and count.
                    mPresenter.commentLike(commentBean.isUp ? 1 : 0, commentBean.commentId,
                            mArticleInfo.articleChannel);
                    break;
                case R.id.iv_comment_reply:
                    initReply(position);
                    break;
            }
        });
        jzVideo.videoVoiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A selected voice button means sound is on. A tap flips the state, mirrors it on
                // the second player from getJzvd2() when there is one, and sets the shared media
                // volume to 0 or 1 on both channels.
                if (v.isSelected()) {
                    jzVideo.videoVoiceBtn.setSelected(false);
                    if (jzVideo.getJzvd2() != null) {
                        jzVideo.getJzvd2().videoVoiceBtn.setSelected(false);
                    }
                    JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
                } else {
                    jzVideo.videoVoiceBtn.setSelected(true);
                    if (jzVideo.getJzvd2() != null) {
                        jzVideo.getJzvd2().videoVoiceBtn.setSelected(true);
                    }
                    JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        jzVideo.videoLikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (LoginManager.getLoginInfo() == null) {
                    //判断是否登录，如果未登录则跳转到登录页面
                    goActivity(LoginActivity.class);
                } else {
                    // Works like the like case in onViewClicked, but disables only the overlay
                    // button. articleLikeSuccess and articleLikeFail turn both buttons back on.
                    jzVideo.videoLikeBtn.setClickable(false);
                    mPresenter.articleLike(mArticleInfo.isLike ? 1 : 0, mArticleInfo.articleType,
                            mArticleInfo.articleId, mArticleInfo.articleChannel);
                    SCStatistics.likeTrack(mArticleInfo.isLike ? "取消点赞" : "点赞", mArticleInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        jzVideo.videoShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showShare();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        jzVideo.videoCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the editor only when it is hidden, so repeated taps don't reset focus and
                // selection.
                if (commentEditLayout.getVisibility() != View.VISIBLE) {
                    initComment();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        jzVideo.setStatusVideoListener(new MyJzvdStd.StatusVideoListener() {
            @Override
            public void videoStatusListener(long status) {
                // Status −1 marks a play start and is tracked once per activity through
                // sendVideoPlayStatistics. Status −2 marks a finished play: it increments
                // playTimes and turns sound back on for both players.
                if (status == -1) {
                    if (!sendVideoPlayStatistics) {
                        // 第一次播放开始时统计
                        SCStatistics.videoPlayTrack(mArticleInfo);
                        sendVideoPlayStatistics = true;
                    }
                } else if (status == -2) {
                    // 播放完了
                    playTimes = playTimes + 1;
                    jzVideo.videoVoiceBtn.setSelected(true);
                    if (jzVideo.getJzvd2() != null) {
                        jzVideo.getJzvd2().videoVoiceBtn.setSelected(true);
                    }
                    JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // onResume uses mSensorManager and mSensorEventListener, so they must be set here before
        // the first onResume runs.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        //文章详情
        showLoading();
        // isPlay false marks a first load: the video may autoplay, comments load from page 1, and
        // the count refresh event is posted.
        mPresenter.getArticleInfo(articleId, false);
    }

    private void intoLabel(ArticleLabelBean articleLabelBean) {
        Intent intent = new Intent(this, LabelArticleActivity.class);
        // Passes the whole label to LabelArticleActivity as a JSON string in the "label_info"
        // extra.
        intent.putExtra("label_info", GsonUtils.parseString(articleLabelBean));
        startActivity(intent);
    }

    /**
     * sendVideoPlayStatistics makes the play-start tracking happen once per activity. playTimes
     * counts finished plays for end tracking.
     */
    private boolean sendVideoPlayStatistics = false;
    private int playTimes = 0;

    private void initComment() {
        if (!getIntent().getBooleanExtra(ARTICLE_COMMENT, false)) {
            // Unless ARTICLE_COMMENT was set, the editor opens only when commentType is 1 and
            // articleStatus is 1. Statuses 3, 5 and 6 get their own toasts (draft, under review,
            // rejected). Any other case, including an article that has not loaded yet, shows a
            // "comments not supported" dialog.
            if (mArticleInfo == null || mArticleInfo.commentType != 1 || mArticleInfo.articleStatus != 1) {
                if (mArticleInfo != null && mArticleInfo.articleStatus == 3) {
                    UIUtils.showToast("此内容是草稿不能发表评论");
                    return;
                }
                if (mArticleInfo != null && mArticleInfo.articleStatus == 5) {
                    UIUtils.showToast("此内容审核中不能发表评论");
                    return;
                }
                if (mArticleInfo != null && mArticleInfo.articleStatus == 6) {
                    UIUtils.showToast("此内容审核未通过不能发表评论");
                    return;
                }
                SelectDialog.newInstance("当前内容不支持评论", "知道了", null).show(getSupportFragmentManager(), "select1");
                return;
            }
        }
        // Login is checked after the content checks, so a logged-out user on content that can't be
        // commented on sees the refusal, not the login page.
        if (LoginManager.getLoginInfo() == null) {
            //判断是否登录，如果未登录则跳转到登录页面
            goActivity(LoginActivity.class);
            return;
        }
        // Sets the editor up for a top-level comment with the caret at the end of any text already
        // typed. This method does not change replyBean.
        commentEditLayout.setVisibility(View.VISIBLE);
        articleCommentTitleTv.setText("评论");
        commentEdit.setHint("输入您的评论");
        commentEdit.requestFocus();
        commentEdit.findFocus();
        commentEdit.setSelection(commentEdit.getText().length());
        commentEdit.setCursorVisible(true);
        UIUtils.showKeyboard(commentEdit);
    }

    private CommentBean replyBean = null;

    /**
     * Puts the editor in reply mode. replyBean keeps the target comment until cancel,
     * commentSuccess or replySuccess clears it; a failed send keeps it, so a retry still replies
     * to the same comment.
     */
    private void initReply(int position) {
        if (LoginManager.getLoginInfo() == null) {
            //判断是否登录，如果未登录则跳转到登录页面
            goActivity(LoginActivity.class);
            return;
        }
        CommentBean commentBean = mAdapter.getData().get(position);
        replyBean = commentBean;
        commentEditLayout.setVisibility(View.VISIBLE);
        // The title shows "@" plus the user name and the hint reads "reply" plus the user name, so
        // the user can see who will be answered.
        articleCommentTitleTv.setText("@" + commentBean.userName);
        commentEdit.setHint("回复" + commentBean.userName);
        commentEdit.requestFocus();
        commentEdit.findFocus();
        commentEdit.setSelection(commentEdit.getText().length());
        commentEdit.setCursorVisible(true);
        UIUtils.showKeyboard(commentEdit);
    }

    /**
     * 显示分享页面
     */
    private void showShare() {
        if (mArticleInfo == null) {
            return;
        }
        // Only content with status 1 can be shared; other statuses show a toast and stop.
        if (mArticleInfo.articleStatus != 1) {
            UIUtils.showToast("此内容当前状态不能分享");
            return;
        }
        MoreFragment.newInstance(new ShareBean(true, mArticleInfo.articleType,
                mArticleInfo.articleId, mArticleInfo.articleTitle,
                mArticleInfo.getArticleCover(), mArticleInfo.articleDescribe,
                "http://video.example/view/h5/v1/HKBBTVSSK/videodetails?mid=" + mArticleInfo.articleId, mArticleInfo.articleChannel))
                .setOnlyShare(true).setShareClickListener(pt -> {
            // Each share-channel click adds one to the local share count and redraws it; no
            // article fetch follows.
            mArticleInfo.shareNum += 1;
            articleShareNumBtn.setText(UIUtils.getPvNum(mArticleInfo.shareNum));
            SCStatistics.shareTrack(pt, mArticleInfo);
            SensorsDataAutoTrackHelper.trackTabHost(pt);
        }).show(getSupportFragmentManager(), "article_share");
    }

    private SensorManager mSensorManager;
    private Jzvd.JZAutoFullscreenListener mSensorEventListener;

    @Override
    public void onResume() {
        super.onResume();
        Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Feeds accelerometer readings to the video library's auto-fullscreen listener while the
        // activity is in the foreground.
        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all video playback when the activity leaves the foreground, and stops sensor
        // updates with it.
        Jzvd.releaseAllVideos();
        mSensorManager.unregisterListener(mSensorEventListener);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus before the base teardown, so no event is delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open and no end
        // tracking is sent.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
        // End tracking runs after super.onBackPressed, with the same values as the back button
        // case in onViewClicked.
        SCStatistics.videoEndTrack(mArticleInfo, UIUtils.getPlayLength(jzVideo.currentTimeTextView.getText().toString()),
                playTimes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(RefreshLoginInfoEvent event) {
        // After a login, the article is fetched again with isPlay true so user-specific fields
        // such as isLike, isCollect and relationType update without restarting playback or
        // reloading comments.
        if (event.loginInfoBean != null) {
            mPresenter.getArticleInfo(articleId, true);
        }
    }

    @Override
    public void loadArticleInfoSuccess(ArticleInfoBean articleInfoBean, boolean isPlay) {
        netErrorLayout.setVisibility(View.GONE);
        // Leaves when the status is 4, or when the status is not 1 and the author is known and is
        // not the current user. For example, status 5 with the current user as author passes, so
        // authors can view their own content while it is under review.
        if (articleInfoBean.articleStatus == 4 || (articleInfoBean.articleStatus != 1 &&
                (articleInfoBean.authorInfo != null && articleInfoBean.authorInfo.authorId != LoginManager.getMyMediaId()))) {
            //内容被拒绝或作者删除
            UIUtils.showToast("该内容已被作者删除");
            finish();
            return;
        }
        // A status other than 1 reaches this point only with a known author who is the current
        // user. Status other than 1 with no author info goes to the else branch and closes the
        // page.
        if (articleInfoBean.articleStatus == 1 || articleInfoBean.authorInfo != null) {
            mArticleInfo = articleInfoBean;
            playVideo(isPlay);
            loadLabel();
            loadArticleInfo();
            if (mArticleInfo.commentType == 1) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                // On a refetch after login, comments already shown are flagged as the user's own
                // where userId matches. This path returns before dismissLoading and before posting
                // the count event.
                if (isPlay) {
                    for (CommentBean commentBean : mAdapter.getData()) {
                        if (commentBean.userId == LoginManager.getMyMediaId()) {
                            commentBean.myself = true;
                        }
                    }
                    return;
                } else {
                    // A first load resets paging to startPage and requests comment page 1.
                    pageNum = startPage;
                    loadData(pageNum);
                }
            }
            if (!isPlay) {
                // Posted only on non-refetch loads, so other screens can refresh this article's
                // counts.
                EventBus.getDefault().post(new RefreshArticleNumEvent(articleId, mArticleInfo.authorInfo.authorId));
            }
            dismissLoading();
        } else {
            UIUtils.showToast("该内容已被作者删除");
            finish();
        }

    }

    @Override
    public void loadArticleInfoFail() {
        dismissLoading();
        netErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the player with the video URL and cover thumbnail. With isPlay true (a refetch after
     * login) it does not autostart.
     */
    public void playVideo(boolean isPlay) {
        String playUrl = mArticleInfo.articleContent.videoUrl;
        jzVideo.setUp(playUrl, "", Jzvd.SCREEN_WINDOW_NORMAL);
        Glide.with(mContext)
                .load(mArticleInfo.getArticleCover())
                .transition(new DrawableTransitionOptions().crossFade(50))
                .into(jzVideo.thumbImageView);
        // These orientation settings are static on JzvdStd, so they affect every player instance.
        // A portrait video (for example 720 wide by 1280 high) goes fullscreen in portrait; equal
        // width and height, or wider videos, go fullscreen in landscape.
        JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (mArticleInfo.articleContent.videoWidth < mArticleInfo.articleContent.videoHeight) {
//            竖屏
            JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        jzVideo.pvNumTextView.setVisibility(View.VISIBLE);
        // The shown view count is pvNum multiplied by multiple, cast to long before formatting.
        jzVideo.pvNumTextView.setText(UIUtils.getPvNum((long) (mArticleInfo.pvNum * mArticleInfo.multiple)));
        if (!isPlay) {
            // On a first load, playback starts automatically only on Wi-Fi, by clicking the
            // player's start button in code.
            if (NetworkUtils.isWifiConnected()) {
                jzVideo.startButton.performClick();
            }
        }

    }

    /**
     * 标签
     */
    private void loadLabel() {
        tagLayout.setVisibility(View.VISIBLE);
        articleLabels = mArticleInfo.getArticleLabels();
        // A new adapter is created on each load, so a refetch replaces the tags.
        MyTagAdapter myTagAdapter = new MyTagAdapter(articleLabels);
        tagLayout.setAdapter(myTagAdapter);
    }

    /**
     * 内容信息
     */
    private void loadArticleInfo() {
        // Fills every counter and the selected state of the like and collect buttons from
        // mArticleInfo, then the author block, where the follow icon depends on both authorId and
        // relationType.
        articleInfoTitleTv.setText(mArticleInfo.articleTitle);
        articleInfoTitleTv.setTypeface(AppManager.typeface85);
        articleInfoTimeTv.setText(UIUtils.getPublishTimeAll(mArticleInfo.publishTime));
        articleInfoDescribeTv.setText(mArticleInfo.articleDescribe);
        //点赞数
        articleLikeNumBtn.setText(UIUtils.getPvNum(mArticleInfo.likeNum));
        articleLikeNumBtn.setSelected(mArticleInfo.isLike);
        jzVideo.videoLikeBtn.setSelected(mArticleInfo.isLike);
        //分享数
        articleShareNumBtn.setText(UIUtils.getPvNum(mArticleInfo.shareNum));
        //评论数
        articleCommentNumBtn.setText(UIUtils.getPvNum(mArticleInfo.commentNum));
        commentTotalNumTv.setText("(" + UIUtils.getPvNum(mArticleInfo.commentNum) + ")");
        //收藏数
        articleCollectNumBtn.setText(UIUtils.getPvNum(mArticleInfo.collectNum));
        articleCollectNumBtn.setSelected(mArticleInfo.isCollect);
        //作者信息
        GlideUtils.loadRound(this, mArticleInfo.authorInfo.authorAvatar, avatarImg);
        avatarTagImg.setImageResource(UIUtils.getAuthorTag(mArticleInfo.authorInfo.authorType));
        authorInfoNameTv.setText(mArticleInfo.authorInfo.authorName);
        authorInfoDescribeTv.setText(mArticleInfo.authorInfo.authorDescribe);
        authorInfoRelationBtn.setImageResource(UIUtils.getAuthorFollow(mArticleInfo.authorInfo.authorId, mArticleInfo.authorInfo.relationType));
    }

    /**
     * startPage is the first comment page. pageNum is the next page to request: loadCommentSuccess
     * increments it after each response, and loadCommentFail resets it to startPage when nothing
     * has been shown.
     */
    private int startPage = 1;//起始页码
    private int pageNum;

    private void loadData(int pn) {
        // Comment results arrive through loadCommentSuccess or loadCommentFail.
        mPresenter.loadComments(mArticleInfo.articleId, pn);
    }

    @Override
    public void loadCommentSuccess(List<CommentBean> comments, long commentNum, int pageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A page-1 response replaces the list and the comment total. For example, page 1 sets
        // pageNum to 1, and the increment at the end makes it 2 for the next load-more.
        if (pageNum == startPage) {
            mArticleInfo.commentNum = commentNum;
            articleCommentNumBtn.setText(UIUtils.getPvNum(mArticleInfo.commentNum));
            commentTotalNumTv.setText("(" + UIUtils.getPvNum(mArticleInfo.commentNum) + ")");
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        // Three outcomes. With no comments at all, the title hides, load-more ends with its footer
        // hidden and the empty view shows. An empty page after earlier pages ends load-more with
        // the footer visible. Otherwise the comments are appended.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(comments)) {
            articleCommentTitleLayout.setVisibility(View.GONE);
            mAdapter.loadMoreEnd(true);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_comment_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        } else if (UIUtils.listIsEmpty(comments)) {
//           没有新数据了
            articleCommentTitleLayout.setVisibility(View.VISIBLE);
            mAdapter.loadMoreEnd(false);
        } else {
            articleCommentTitleLayout.setVisibility(View.VISIBLE);
            mAdapter.addData(comments);
            mAdapter.loadMoreComplete();
        }
        // Runs for every response, including an empty last page.
        this.pageNum++;
    }

    @Override
    public void loadCommentFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // When nothing has been shown, an error view replaces the list, and tapping it retries
        // pageNum, which has just been reset to startPage. When comments are already shown, only
        // the load-more footer is marked as failed.
        if (mAdapter.getData().isEmpty()) {
            View errorView = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            errorView.setOnClickListener(view -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            mAdapter.setEmptyView(errorView);
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void followSuccess(long authorId, int type) {
        //关注回调
        EventBus.getDefault().post(new RefreshRelationEvent(authorId, type));
        refreshRelation(new RefreshRelationEvent(authorId, type));
        UIUtils.showToast(type != 1 ? "关注成功" : "取消关注成功");
        authorInfoRelationBtn.setClickable(true);
    }

    @Override
    public void followFail(long authorId, int type) {
        //关注失败回调
        UIUtils.showToast(type != 1 ? "关注失败" : "取消关注失败");
        authorInfoRelationBtn.setClickable(true);
    }

    @Override
    public void articleLikeSuccess(boolean isLike) {
        //点赞
        UIUtils.showToast(isLike ? "点赞成功" : "取消点赞成功");
        // The local like count moves by one in the direction of the new state, so the shown count
        // matches without a refetch. Every like button, including the second player's, is synced
        // and turned back on.
        mArticleInfo.isLike = isLike;
        if (isLike) {
            mArticleInfo.likeNum += 1;
        } else {
            mArticleInfo.likeNum -= 1;
        }
        articleLikeNumBtn.setText(UIUtils.getPvNum(mArticleInfo.likeNum));
        articleLikeNumBtn.setSelected(mArticleInfo.isLike);
        jzVideo.videoLikeBtn.setSelected(mArticleInfo.isLike);
        articleLikeNumBtn.setClickable(true);
        jzVideo.videoLikeBtn.setClickable(true);
        if (jzVideo.getJzvd2() != null) {
            jzVideo.getJzvd2().videoLikeBtn.setSelected(mArticleInfo.isLike);
            jzVideo.getJzvd2().videoLikeBtn.setClickable(true);
        }
        EventBus.getDefault().post(new RefreshArticleLikeEvent(mArticleInfo.articleId, mArticleInfo.isLike));
    }

    @Override
    public void articleLikeFail(boolean isLike) {
        //点赞失败回调
        UIUtils.showToast(isLike ? "点赞失败，请重试" : "取消点赞失败，请重试");
        articleLikeNumBtn.setClickable(true);
        jzVideo.videoLikeBtn.setClickable(true);
        if (jzVideo.getJzvd2() != null) {
            jzVideo.getJzvd2().videoLikeBtn.setClickable(true);
        }
    }

    @Override
    public void articleCollectSuccess(boolean isCollect) {
        //收藏
        UIUtils.showToast(isCollect ? "收藏成功" : "取消收藏成功");
        // Updates the collect count locally and turns the button back on. Only the bottom collect
        // button exists, so there is nothing else to sync.
        mArticleInfo.isCollect = isCollect;
        if (isCollect) {
            mArticleInfo.collectNum += 1;
        } else {
            mArticleInfo.collectNum -= 1;
        }
        articleCollectNumBtn.setText(UIUtils.getPvNum(mArticleInfo.collectNum));
        articleCollectNumBtn.setSelected(mArticleInfo.isCollect);
        articleCollectNumBtn.setClickable(true);
    }

    @Override
    public void articleCollectFail(boolean isCollect) {
        //收藏
        UIUtils.showToast(isCollect ? "收藏失败，请重试" : "取消收藏失败，请重试");
        articleCollectNumBtn.setClickable(true);
    }

    @Override
    public void commentSuccess(CommentBean commentBean) {
        commentEditOkBtn.setClickable(true);
        // The new comment is inserted at the top and the local total goes up by one. The editor is
        // then reset the same way as a cancel.
        mAdapter.addData(0, commentBean);
        mArticleInfo.commentNum += 1;
        articleCommentNumBtn.setText(UIUtils.getPvNum(mArticleInfo.commentNum));
        commentTotalNumTv.setText("(" + UIUtils.getPvNum(mArticleInfo.commentNum) + ")");
        replyBean = null;
        commentEditLayout.setVisibility(View.GONE);
        commentEdit.setText("");
        commentEdit.clearFocus();
        UIUtils.hideKeyboard(commentEdit);
    }

    @Override
    public void commentFail() {
        commentEditOkBtn.setClickable(true);
        UIUtils.showToast("发送失败请重试");
    }

    @Override
    public void replySuccess(CommentBean commentBean) {
        commentEditOkBtn.setClickable(true);
        // Same as commentSuccess: the reply is inserted at the top of the list as its own entry
        // and counts toward the comment total.
        mAdapter.addData(0, commentBean);
        mArticleInfo.commentNum += 1;
        articleCommentNumBtn.setText(UIUtils.getPvNum(mArticleInfo.commentNum));
        commentTotalNumTv.setText("(" + UIUtils.getPvNum(mArticleInfo.commentNum) + ")");
        replyBean = null;
        commentEditLayout.setVisibility(View.GONE);
        commentEdit.setText("");
        commentEdit.clearFocus();
        UIUtils.hideKeyboard(commentEdit);
    }

    @Override
    public void replyFail() {
        commentEditOkBtn.setClickable(true);
        UIUtils.showToast("发送失败请重试");
    }

    @Override
    public void commentLikeSuccess(long commentId, boolean isUp) {
        // Updates every loaded comment with a matching id, changing its count by one, then redraws
        // the whole list.
        for (CommentBean commentBean : mAdapter.getData()) {
            if (commentBean.commentId == commentId) {
                commentBean.isUp = isUp;
                if (isUp) {
                    commentBean.upCount += 1;
                } else {
                    commentBean.upCount -= 1;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * With no thread mode given, EventBus runs this on the thread that posted the event. Setting
     * relationType to the event's value gives the same result when it runs both from the bus and
     * from followSuccess.
     */
    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {
        if (event != null) {
            if (event.authorId == mArticleInfo.authorInfo.authorId) {
                mArticleInfo.authorInfo.relationType = event.relationType;
                authorInfoRelationBtn.setImageResource(UIUtils.getAuthorFollow(mArticleInfo.authorInfo.authorId, mArticleInfo.authorInfo.relationType));
            }
        }
    }

    /**
     * Renders each label as a text chip from item_label_tag.
     */
    public class MyTagAdapter extends TagAdapter<ArticleLabelBean> {

        MyTagAdapter(List<ArticleLabelBean> articleLabels) {
            super(articleLabels);
        }

        @Override
        public View getView(FlowLayout parent, int position, ArticleLabelBean articleLabelBean) {
            // The layout's root view must be a MyFontTextView for this cast to succeed.
            MyFontTextView babySizeTv = (MyFontTextView) View.inflate(mContext, R.layout.item_label_tag, null);
            babySizeTv.setText(articleLabelBean.labelName);
            return babySizeTv;
        }
    }

}
