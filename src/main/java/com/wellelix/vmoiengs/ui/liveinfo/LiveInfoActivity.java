/*
 * Shows one live room, named by the live_id extra. initData requests the room info and the
 * chat-room info together. The first successful info load fills the player, the state line and the
 * 简介 page, starts comment loading and starts a ten-second state poll. Every poll answer schedules
 * the next one, and a changed status refetches the info in update-only mode, so neither the poll
 * nor the comments restart. The like, follow and send buttons stay unclickable from their request
 * until its success or failure callback. onDestroy stops the poll and leaves the chat room if it
 * was entered.
 */
package com.wellelix.vmoiengs.ui.liveinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.CommentBean;
import com.wellelix.vmoiengs.bean.LiveBoxInfoBean;
import com.wellelix.vmoiengs.bean.LiveInfoBean;
import com.wellelix.vmoiengs.bean.LiveStateBean;
import com.wellelix.vmoiengs.event.RefreshRelationEvent;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.common.ArticleCommentAdapter;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.JMManager;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.wellelix.vmoiengs.widget.MyJzvdStd;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jzvd.Jzvd;

/**
 * Live room: the player, the room's state (refreshed from the server while open), a 简介 tab with
 * the author, like and follow, a 评论 tab with the comments, and the room's chat entered on open
 * and left on close.
 */
public class LiveInfoActivity extends BaseActivity<LiveInfoPresenter> implements LiveInfoView {
    public static final String LIVE_ID = "live_id";
    /**
     * Sent as the article type with every like, comment and reply request from this screen.
     */
    private static final int ARTICLE_TYPE_LIVE = 7;
    /**
     * Delay between state polls in milliseconds: 10000, which is ten seconds.
     */
    private static final long STATE_INTERVAL = 10000;

    @BindView(R.id.ll_live_net_error)
    LinearLayout netErrorLayout;
    @BindView(R.id.jz_video)
    MyJzvdStd jzVideo;
    @BindView(R.id.iv_live_back)
    ImageView backBtn;
    @BindView(R.id.iv_live_state_bg)
    ImageView liveStateImg;
    @BindView(R.id.tv_live_state)
    MyFontTextView liveStateTv;
    @BindView(R.id.ll_comment_edit)
    LinearLayout commentEditLayout;
    @BindView(R.id.iv_comment_edit_cancel)
    ImageView commentEditCancelBtn;
    @BindView(R.id.tv_live_comment_title)
    MyFontTextView liveCommentTitleTv;
    @BindView(R.id.iv_comment_edit_ok)
    ImageView commentEditOkBtn;
    @BindView(R.id.et_live_comment)
    EditText commentEdit;
    @BindView(R.id.stl_live)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_live)
    ViewPager mViewPager;

    /**
     * Inflated once in initView and kept, so the info callbacks can fill its views on every load.
     */
    private View introPage;
    private MyFontTextView likeBtn;
    private ImageView relationBtn;
    private RecyclerView mRecyclerView;
    private ArticleCommentAdapter mAdapter;
    /**
     * Null when the intent carries no live_id extra.
     */
    private String liveId;
    /**
     * Null until the first successful info load; the click handlers return early while it is null.
     */
    private LiveInfoBean mLiveInfo;
    /**
     * The comment being answered, or null for a new comment. It is set by openCommentEdit and
     * cleared by closeCommentEdit.
     */
    private CommentBean replyBean;
    /**
     * Stays 0 until enterChatRoom has been called with a nonzero id.
     */
    private long roomId;
    private final int startPage = 1;
    /**
     * The next comment page to ask for; loadCommentSuccess resets and advances it.
     */
    private int pageNum = startPage;
    private final Handler stateHandler = new Handler();
    /**
     * Each run only sends the state request. The state callbacks post the next run, so only one
     * chain of posts exists at a time.
     */
    private final Runnable stateTask = new Runnable() {
        @Override
        public void run() {
            mPresenter.updateLiveState(liveId);
        }
    };

    @Override
    protected int getRootView() {
        return R.layout.activity_live_info;
    }

    @Override
    protected LiveInfoPresenter createPresenter() {
        return new LiveInfoPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        liveId = getIntent().getStringExtra(LIVE_ID);
        // Inflated with the pager as parent for layout params, but not attached; the pager adapter
        // adds the pages.
        introPage = getLayoutInflater().inflate(R.layout.layout_live_info_intro, mViewPager, false);
        likeBtn = introPage.findViewById(R.id.tv_live_like);
        relationBtn = introPage.findViewById(R.id.iv_live_author_relation);
        View commentPage = getLayoutInflater().inflate(R.layout.layout_live_info_comment, mViewPager, false);
        mRecyclerView = commentPage.findViewById(R.id.rv_live_comments);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new ArticleCommentAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        // Both pages live as long as the activity. instantiateItem adds the same view each time
        // and destroyItem removes it, so isViewFromObject can compare by identity.
        View[] pages = {introPage, commentPage};
        String[] titles = {"简介", "评论"};
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void setListener() {
        likeBtn.setOnClickListener(v -> {
            if (mLiveInfo == null) return;
            if (LoginManager.getLoginInfo() == null) {
                goActivity(LoginActivity.class);
                return;
            }
            // The button is re-enabled by liveLikeSuccess or liveLikeFail, so a second tap cannot
            // send a duplicate request in the meantime.
            likeBtn.setClickable(false);
            // The current state is sent: 1 when already liked, 0 when not.
            mPresenter.articleLike(mLiveInfo.isLike ? 1 : 0, ARTICLE_TYPE_LIVE, liveId, mLiveInfo.liveChannel);
        });
        relationBtn.setOnClickListener(v -> {
            if (mLiveInfo == null) return;
            if (LoginManager.getLoginInfo() == null) {
                goActivity(LoginActivity.class);
                return;
            }
            relationBtn.setClickable(false);
            // Sends 0 when relationType is 1 and 1 otherwise; followSuccess stores the sent value
            // as the new relationType.
            mPresenter.followAuthor(mLiveInfo.authorInfo.authorId, mLiveInfo.authorInfo.relationType == 1 ? 0 : 1);
        });
        introPage.findViewById(R.id.ll_live_author).setOnClickListener(v -> {
            if (mLiveInfo != null) intoAuthor(mLiveInfo.authorInfo.authorId);
        });
        // Load-more asks for pageNum, which loadCommentSuccess advances after each answer.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.loadComments(liveId, pageNum), mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommentBean commentBean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_comment_avatar_1:
                case R.id.tv_comment_name_1:
                    intoAuthor(commentBean.userId);
                    break;
                case R.id.iv_comment_avatar_2:
                case R.id.tv_comment_name_2:
                    intoAuthor(commentBean.replyBean.userId);
                    break;
                case R.id.tv_comment_like_num:
                    if (LoginManager.getLoginInfo() == null) {
                        goActivity(LoginActivity.class);
                        return;
                    }
                    // Sends isUp as 1 or 0. mLiveInfo is already set here, because comments are
                    // only loaded after the info arrives.
                    mPresenter.commentLike(commentBean.isUp ? 1 : 0, commentBean.commentId, mLiveInfo.liveChannel);
                    break;
                case R.id.iv_comment_reply:
                    openCommentEdit(commentBean);
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // Both requests go out at once; the chat-room request does not wait for the room info.
        showLoading();
        mPresenter.getLiveInfo(liveId, false);
        mPresenter.getLiveBoxInfo(liveId);
    }

    @OnClick({R.id.ll_live_net_error, R.id.iv_live_back, R.id.iv_comment_edit_cancel, R.id.iv_comment_edit_ok, R.id.et_live_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_live_net_error:
                netErrorLayout.setVisibility(View.GONE);
                showLoading();
                mPresenter.getLiveInfo(liveId, false);
                // The chat room's id failed with the info the first time: ask for it again too.
                if (roomId == 0) mPresenter.getLiveBoxInfo(liveId);
                break;
            case R.id.iv_live_back:
                finish();
                break;
            case R.id.et_live_comment:
                // A tap while the box is already open only moves the cursor; a closed box opens
                // for a new comment.
                if (commentEditLayout.getVisibility() != View.VISIBLE) {
                    openCommentEdit(null);
                }
                break;
            case R.id.iv_comment_edit_cancel:
                closeCommentEdit();
                break;
            case R.id.iv_comment_edit_ok:
                String content = commentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    UIUtils.showToast(replyBean == null ? "评论内容不能为空" : "回复内容不能为空");
                    return;
                }
                // Re-enabled by commentSuccess or commentFail; replies reach the same two methods.
                commentEditOkBtn.setClickable(false);
                // replyBean picks the request: null sends a new comment, otherwise a reply to that
                // comment.
                if (replyBean == null) {
                    mPresenter.articleComment(ARTICLE_TYPE_LIVE, liveId, mLiveInfo.liveChannel, content);
                } else {
                    mPresenter.commentReply(replyBean, ARTICLE_TYPE_LIVE, liveId, mLiveInfo.liveChannel, content);
                }
                break;
        }
    }

    /**
     * A null comment opens the box for a new comment, otherwise for a reply to it.
     */
    private void openCommentEdit(CommentBean reply) {
        // Comments need loaded info whose commentType is 1, and a logged-in user; failing either
        // check leaves the box closed.
        if (mLiveInfo == null || mLiveInfo.commentType != 1) {
            UIUtils.showToast("当前内容不支持评论");
            return;
        }
        if (LoginManager.getLoginInfo() == null) {
            goActivity(LoginActivity.class);
            return;
        }
        // Stored before the box shows, so the OK button sends the kind of request this open asked
        // for.
        replyBean = reply;
        commentEditLayout.setVisibility(View.VISIBLE);
        liveCommentTitleTv.setText(reply == null ? "评论" : "@" + reply.userName);
        commentEdit.setHint(reply == null ? "输入您的评论" : "回复" + reply.userName);
        commentEdit.requestFocus();
        UIUtils.showKeyboard(commentEdit);
    }

    private void closeCommentEdit() {
        // Clearing this makes the next open from the input field a new comment, even after a
        // reply.
        replyBean = null;
        commentEditLayout.setVisibility(View.GONE);
        commentEdit.setText("");
        commentEdit.clearFocus();
        UIUtils.hideKeyboard(commentEdit);
    }

    private void intoAuthor(long authorId) {
        Intent intent = new Intent(this, AuthorActivity.class);
        intent.putExtra("author_id", authorId);
        startActivity(intent);
    }

    @Override
    public void loadLiveInfoSuccess(LiveInfoBean liveInfo, boolean onlyUpdate) {
        dismissLoading();
        // A null body counts as a failure, with the same error-layout rule.
        if (liveInfo == null) {
            loadLiveInfoFail();
            return;
        }
        netErrorLayout.setVisibility(View.GONE);
        mLiveInfo = liveInfo;
        showState(liveInfo.liveStatus, liveInfo.joinNum);
        // The player is rebuilt on every load, so a status change found by the poll switches
        // between stream, recording and cover.
        setUpPlayer();
        ((MyFontTextView) introPage.findViewById(R.id.tv_live_title)).setText(liveInfo.liveTitle);
        ((MyFontTextView) introPage.findViewById(R.id.tv_live_describe)).setText(liveInfo.liveDescribe);
        ((MyFontTextView) introPage.findViewById(R.id.tv_live_pv)).setText(UIUtils.getPvNum((long) (liveInfo.pvNum * liveInfo.multiple)) + "次观看");
        GlideUtils.loadRound(this, liveInfo.authorInfo.authorAvatar, introPage.findViewById(R.id.iv_live_author_avatar));
        ((MyFontTextView) introPage.findViewById(R.id.tv_live_author_name)).setText(liveInfo.authorInfo.authorName);
        relationBtn.setImageResource(UIUtils.getAuthorFollow(liveInfo.authorInfo.authorId, liveInfo.authorInfo.relationType));
        showLike();
        // Only a full load starts comments and the poll; an update-only reload skips both, so the
        // poll is not doubled and the list is not reset.
        if (!onlyUpdate) {
            if (liveInfo.commentType == 1) {
                mPresenter.loadComments(liveId, startPage);
            }
            stateHandler.postDelayed(stateTask, STATE_INTERVAL);
        }
    }

    /**
     * A live room plays its stream, a replay its recording; other states show the cover only.
     */
    private void setUpPlayer() {
        // url stays null unless status is 4 with a live stream or 8 with a video.
        String url = null;
        if (mLiveInfo.liveContent != null) {
            if (mLiveInfo.liveStatus == 4 && mLiveInfo.liveContent.live != null) {
                url = mLiveInfo.liveContent.live.url;
            } else if (mLiveInfo.liveStatus == 8 && mLiveInfo.liveContent.video != null) {
                url = mLiveInfo.liveContent.video.url;
            }
        }
        // With no url the player gets an empty string and its start button is hidden.
        jzVideo.setUp(url == null ? "" : url, mLiveInfo.liveTitle, Jzvd.SCREEN_WINDOW_NORMAL);
        jzVideo.startButton.setVisibility(url == null ? View.GONE : View.VISIBLE);
        jzVideo.operationLayout.setVisibility(View.GONE);
        GlideUtils.load(this, mLiveInfo.getLiveCover(), jzVideo.thumbImageView);
    }

    private void showState(int liveStatus, long joinNum) {
        String[] names = {"未开始", "直播中", "暂停", "已结束", "", "回放"};
        // Statuses 3 to 8 index the names from 0: status 4 gives names[1] "直播中", status 8 gives
        // names[5] "回放", and status 7 gives the empty entry. Any other status clears the text.
        liveStateTv.setText(liveStatus >= 3 && liveStatus <= 8 ? names[liveStatus - 3] : "");
        liveStateImg.setImageResource(liveStatus == 4 ? R.drawable.ic_live_red : R.drawable.ic_live_blue);
        // The join-count layout shows only at status 4; the count text is updated either way.
        jzVideo.liveJoinNumLayout.setVisibility(liveStatus == 4 ? View.VISIBLE : View.GONE);
        jzVideo.liveJoinNumTextView.setText(UIUtils.getPvNum(joinNum) + "人参与");
    }

    private void showLike() {
        likeBtn.setSelected(mLiveInfo.isLike);
        likeBtn.setText(mLiveInfo.isLike ? "已赞" : "点赞");
    }

    @Override
    public void loadLiveInfoFail() {
        dismissLoading();
        // A failed refresh leaves the loaded room on screen; the error layout shows only when
        // nothing has loaded yet.
        if (mLiveInfo == null) {
            netErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadLiveBoxInfoSuccess(LiveBoxInfoBean boxInfo) {
        // The chat room is entered only when the answer reports a room and a nonzero id, so roomId
        // stays 0 otherwise.
        if (boxInfo != null && boxInfo.hasLiveRoom && boxInfo.roomId != 0) {
            roomId = boxInfo.roomId;
            JMManager.enterChatRoom(roomId);
        }
    }

    @Override
    public void loadLiveBoxInfoFail() {

    }

    /**
     * A changed state reloads the room info, so the player follows it.
     */
    @Override
    public void updateLiveStateSuccess(LiveStateBean liveState) {
        if (liveState != null && mLiveInfo != null) {
            // The online count is always stored. With the status unchanged, showState repaints the
            // new count. With a changed status, the update-only reload replaces mLiveInfo and
            // repaints everything.
            mLiveInfo.joinNum = liveState.online_count;
            if (liveState.content_status != mLiveInfo.liveStatus) {
                mPresenter.getLiveInfo(liveId, true);
            } else {
                showState(mLiveInfo.liveStatus, mLiveInfo.joinNum);
            }
        }
        // Posted whether or not anything changed, so polling continues until onDestroy removes the
        // task.
        stateHandler.postDelayed(stateTask, STATE_INTERVAL);
    }

    @Override
    public void updateLiveStateFail() {
        // A failed poll is retried after the same interval.
        stateHandler.postDelayed(stateTask, STATE_INTERVAL);
    }

    @Override
    public void loadCommentSuccess(List<CommentBean> comments, long totalSize, int pageNum) {
        // A page-1 answer, from the first load or the error-view retry, clears the list and resets
        // the counter. For example, page 1 arrives, pageNum becomes 1 and then 2; load-more asks
        // for 2, and its answer makes it 3.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(comments)) {
            // Nothing loaded and nothing returned: loading ends with the end view hidden, and the
            // empty-comments layout shows.
            mAdapter.loadMoreEnd(true);
            mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_comment_empty_view, (ViewGroup) mRecyclerView.getParent(), false));
        } else if (UIUtils.listIsEmpty(comments)) {
            // An empty page after earlier comments means no more pages, so the end view is shown.
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(comments);
            mAdapter.loadMoreComplete();
        }
        // The counter advances even after an empty page.
        this.pageNum++;
    }

    @Override
    public void loadCommentFail() {
        // A failure with an empty list shows a tappable error view that reloads page 1; otherwise
        // the load-more footer shows the failure.
        if (mAdapter.getData().isEmpty()) {
            View errorView = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            errorView.setOnClickListener(v -> mPresenter.loadComments(liveId, startPage));
            mAdapter.setEmptyView(errorView);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void commentSuccess(CommentBean commentBean) {
        commentEditOkBtn.setClickable(true);
        // A new comment or reply is put first and scrolled to, then the box closes and replyBean
        // is cleared.
        mAdapter.addData(0, commentBean);
        mRecyclerView.scrollToPosition(0);
        closeCommentEdit();
    }

    @Override
    public void commentFail() {
        commentEditOkBtn.setClickable(true);
        UIUtils.showToast("发送失败请重试");
    }

    @Override
    public void replySuccess(CommentBean commentBean) {
        commentSuccess(commentBean);
    }

    @Override
    public void replyFail() {
        commentFail();
    }

    @Override
    public void followSuccess(long authorId, int followType) {
        relationBtn.setClickable(true);
        // Stores the value that was sent, so the next tap sends the opposite value.
        mLiveInfo.authorInfo.relationType = followType;
        relationBtn.setImageResource(UIUtils.getAuthorFollow(authorId, followType));
        EventBus.getDefault().post(new RefreshRelationEvent(authorId, followType));
        UIUtils.showToast(followType != 1 ? "关注成功" : "取消关注成功");
    }

    @Override
    public void followFail(long authorId, int followType) {
        relationBtn.setClickable(true);
        UIUtils.showToast(followType != 1 ? "关注失败" : "取消关注失败");
    }

    @Override
    public void commentLikeSuccess(long commentId, boolean isDo) {
        // Every loaded comment with this id takes isDo as isUp and moves upCount by one; for
        // example, 5 becomes 6 on a like.
        for (CommentBean commentBean : mAdapter.getData()) {
            if (commentBean.commentId == commentId) {
                commentBean.isUp = isDo;
                commentBean.upCount += isDo ? 1 : -1;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void liveLikeSuccess(boolean isDo) {
        likeBtn.setClickable(true);
        // The new like state is stored, and the next tap sends it as the current state.
        mLiveInfo.isLike = isDo;
        showLike();
    }

    @Override
    public void liveLikeFail(boolean isDo) {
        likeBtn.setClickable(true);
        UIUtils.showToast(isDo ? "点赞失败，请重试" : "取消点赞失败，请重试");
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player whenever the screen is paused, so playback does not continue in
        // the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // The poll is removed before super.onDestroy detaches the presenter, so no queued run
        // fires afterwards.
        stateHandler.removeCallbacks(stateTask);
        // A nonzero roomId means enterChatRoom was called, so only then is there a room to leave.
        if (roomId != 0) {
            JMManager.leaveChatRoom(roomId, false);
        }
        super.onDestroy();
    }
}
