/*
 * Shows the user's comment notifications in a full-screen dialog with paged loading. initData asks
 * the presenter to clear the new-comment state and requests the first page. The presenter reports
 * back through loadCommentMsgSuccess or loadCommentMsgFail, which reset or append the adapter's
 * data and move pageNum on. Scrolling to the end requests pageNum again. Taps on a row open the
 * author page, the article page or a reply dialog. Pull-to-refresh is turned off in initView, so
 * the refresh listener is not reached by the pull gesture.
 */
package com.wellelix.vmoiengs.ui.msg.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.bean.MsgCommentBean;
import com.wellelix.vmoiengs.event.RedRefreshEvent;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.msg.reply.MsgReplyFragment;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgCommentFragment extends BaseDialogFragment<MsgCommentPresenter> implements MsgCommentView {

    @BindView(R.id.ic_msg_comment_back)
    ImageView icMsgLikeBack;
    @BindView(R.id.rl_msg_comment)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_msg_comment)
    RecyclerView mRecyclerView;
    /**
     * This is set only by newInstance and is used to build the layout manager.
     */
    private Context mContext;
    private MsgCommentAdapter mAdapter;
    /**
     * This holds the next page to request. A successful load advances it, and a first-page failure
     * resets it to startPage.
     */
    private int pageNum;
    private int startPage = 1;

    public static MsgCommentFragment newInstance(FragmentActivity context) {
        MsgCommentFragment fragment = new MsgCommentFragment();
        fragment.mContext = context;
        return fragment;
    }

    @OnClick(R.id.ic_msg_comment_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_msg_comment_back:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature has to run before the dialog gets its content view, which
        // super.onActivityCreated sets, so this call must stay above the super call.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent window background and MATCH_PARENT size let the fragment's own layout fill
        // the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected MsgCommentPresenter createPresenter() {
        return new MsgCommentPresenter();
    }

    @Override
    protected void initView() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // BaseQuickAdapter substitutes an empty list for null, so getData() is never null
        // afterwards.
        mAdapter = new MsgCommentAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        // This reads the field at call time, and a successful load has already advanced it to the
        // next page.
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
        {
            switch (view.getId()) {
                case R.id.iv_msg_comment_avatar_1:
                    intoAuthor(mAdapter.getData().get(position).commentMediaId);
                    break;
                case R.id.tv_msg_comment_name_1:
                    intoAuthor(mAdapter.getData().get(position).commentMediaId);
                    break;
                case R.id.iv_msg_comment_reply:
                    // The reply dialog receives the whole clicked bean.
                    MsgReplyFragment fragment = MsgReplyFragment.newInstance(mAdapter.getData().get(position));
                    fragment.show(mActivity.getSupportFragmentManager(), "comment_reply");
                    break;
                case R.id.ll_msg_comment_article:
                    intoArticleInfo(mAdapter.getData().get(position));
                    break;
                case R.id.ll_msg_comment_comment:
                    intoArticleInfo(mAdapter.getData().get(position));
                    break;
                default:
                    break;
            }

        });
    }

    @Override
    protected void initData() {
        // This request runs alongside the page load, and its success only posts the badge event.
        mPresenter.getNewCommentMsg();
        pageNum = startPage;
        loadData(pageNum);
    }

    /**
     * The parameter shadows the field, and this method does not change pageNum.
     */
    private void loadData(int pageNum) {
        mPresenter.loadCommentMsg(pageNum);
    }

    private void intoAuthor(long mediaId) {
        Intent intent = new Intent(mActivity, AuthorActivity.class);
        intent.putExtra("author_id", mediaId);
        startActivity(intent);
    }

    private void intoArticleInfo(MsgCommentBean bean) {
        Intent intent = new Intent(mActivity, ArticleInfoActivity.class);
        intent.putExtra("article_id", bean.articleId);
        startActivity(intent);
    }

    @Override
    public void getNewCommentMsgSuccess() {
        // Posts a RedRefreshEvent of TYPE_COMMENT with false on the default EventBus for any
        // subscribers.
        EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_COMMENT, false));
    }

    @Override
    public void loadCommentMsgSuccess(List<MsgCommentBean> msgCommentBeans, int pageNum) {
        // A delay of 0 ends any refresh or load-more animation at once.
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        // With no earlier data and no new data, loadMoreEnd(true) hides the end footer and the
        // empty-state view is shown instead.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(msgCommentBeans)) {
            mAdapter.loadMoreEnd(true);
            View view = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(view);
        } else if (UIUtils.listIsEmpty(msgCommentBeans)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(msgCommentBeans);
            mAdapter.loadMoreComplete();
        }
        // This runs even when the page was empty.
        this.pageNum++;
    }

    @Override
    public void loadCommentMsgFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // When nothing is shown yet, an error view replaces the list. Because the field is reset
        // to startPage and the click lambda reads it only when tapped, a retry reloads the first
        // page.
        if (mAdapter.getData().isEmpty()) {
            View view = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            view.setOnClickListener(v -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mAdapter.setEmptyView(view);
            pageNum = startPage;
        } else {
            // pageNum is not advanced here, so the footer's retry requests the same page again.
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_msg_comment;
    }

}
