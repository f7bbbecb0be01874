/*
 * Shows the recommended topic list in a two-column grid, fetched a page at a time through
 * TopicPresenter.loadTopic and returned through the TopicView callbacks. Pull-down refresh,
 * initData and the public updateData all restart from startPage. Load-more requests pageNum, which
 * loadTopicSuccess advances after each success. A first-page response clears the list before
 * anything is added. A failure shows a retryable error view when the list is empty, and otherwise
 * marks load-more as failed.
 */
package com.wellelix.vmoiengs.ui.topic;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseFragment;
import com.wellelix.vmoiengs.bean.TopicBean;
import com.wellelix.vmoiengs.ui.topicinfo.TopicInfoActivity;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class TopicFragment extends BaseFragment<TopicPresenter> implements TopicView {
    /**
     * Set only in newInstance, so it can be null; initView checks it before building the refresh
     * header.
     */
    private Context mContext;
    @BindView(R.id.rl_topic)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_topic)
    RecyclerView mRecyclerView;
    private TopicAdapter mAdapter;
    /**
     * Number of the first page; a success reported for this page replaces the list instead of
     * appending to it.
     */
    private int startPage = 0;
    /**
     * Next page to request on load-more; reset to startPage for a reload and incremented after
     * every successful load.
     */
    private int pageNum;

    public static TopicFragment newInstance(AppCompatActivity mContext) {
        TopicFragment fragment = new TopicFragment();
        fragment.mContext = mContext;
        return fragment;
    }

    @Override
    protected TopicPresenter createPresenter() {
        return new TopicPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void initView() {

        // These are static fields of ClassicsHeader, so the recommend wording is shared with every
        // header that reads them, not just this fragment's.
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉可以推荐";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "推荐完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "推荐失败";
        ClassicsHeader.REFRESH_HEADER_LASTTIME = "上次更新 M-d HH:mm";

        // Unlike the search fragment, pull-down is on here and asks for a fresh first page.
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.finishRefresh(true);
        // Zero rebound and finish durations make the header snap back straight after a refresh.
        mRefreshLayout.setReboundDuration(0);
        if (mContext != null) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setFinishDuration(0));
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new TopicAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // 12dp converted with the system display density, e.g. 36 pixels at density 3.0; the
        // decoration uses the same column count of 2 as the layout manager.
        int spacing= (int) (12*Resources.getSystem().getDisplayMetrics().density);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2,spacing,false));

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // Requests startPage, so loadTopicSuccess treats the answer as a first page and replaces
        // the list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(startPage);
        });
        // Requests pageNum, the page after the last one loaded successfully.
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            intoTopicInfo(mAdapter.getData().get(position));
        });
    }

    @Override
    protected void initData() {
        // Resetting pageNum before the first request makes the response count as a first page.
        pageNum = startPage;
        loadData(pageNum);

    }

    /**
     * 更新数据
     */
    public void updateData() {
        // Can be called from outside to reload from the first page; it also scrolls the grid back
        // to the top.
        pageNum = startPage;
        loadData(pageNum);
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * 加载数据
     *
     * @param pageNum
     */
    private void loadData(int pageNum) {
        mPresenter.loadTopic(pageNum);

    }

    /**
     * 进入话题详情页面
     *
     * @param bean 话题详情
     */
    private void intoTopicInfo(TopicBean bean) {
        Intent intent = new Intent(getActivity(), TopicInfoActivity.class);
        intent.putExtra("topic_info", GsonUtils.parseString(bean));
        startActivity(intent);
    }

    @Override
    public void loadTopicSuccess(List<TopicBean> list, int pageNum) {
        // Both indicators are finished on every response, so whichever one started the request
        // stops spinning.
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // The parameter pageNum, echoed by the presenter, shadows the field; the field is written
        // only when a first page arrives.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        // Nothing shown and nothing returned ends load-more and sets the empty view; a non-empty
        // page is appended and load-more re-armed; an empty later page just ends load-more.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(true);
            View mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(mEmptyView);
        } else if (!UIUtils.listIsEmpty(list)) {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(false);
        }
        // Example: after page 0 with items the field becomes 1, and a later page 1 makes it 2. It
        // advances even when the page came back empty.
        this.pageNum++;
    }

    @Override
    public void loadTopicFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With an empty list the failure shows a network-error view whose click retries; otherwise
        // the load-more footer switches to its failed state.
        if (mAdapter.getData().isEmpty()) {
            View mErrorView = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            mErrorView.setOnClickListener(v -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mAdapter.setEmptyView(mErrorView);
            // The retry click reads pageNum when tapped, so this reset makes it ask for the first
            // page again.
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }
}
