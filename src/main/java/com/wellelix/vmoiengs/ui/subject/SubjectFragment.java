/*
 * Shows a pull-to-refresh, paged list of subjects and opens SubjectActivity for a tapped item.
 * initView configures the refresh header, list and adapter, setListener attaches refresh,
 * load-more and click handlers, and initData requests the first page through SubjectPresenter. The
 * presenter answers through loadSubjectSuccess or loadSubjectFail, which settle the refresh and
 * load-more states and keep pageNum as the next page to request.
 */
package com.wellelix.vmoiengs.ui.subject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseFragment;
import com.wellelix.vmoiengs.bean.SubjectBean;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SubjectFragment extends BaseFragment<SubjectPresenter> implements SubjectView {
    @BindView(R.id.rv_subject)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_subject)
    SmartRefreshLayout mRefreshLayout;
    private Context mContext;
    private Activity mActivity;
    private SubjectAdapter mAdapter;
    /**
     * Page index that marks a fresh load; a result for this page replaces the list instead of
     * extending it.
     */
    private int startPage = 0;
    /**
     * Next page to request; advanced after each successful result.
     */
    private int pageNum;

    public static SubjectFragment newInstance(Activity context) {
        SubjectFragment fragment = new SubjectFragment();
        // newInstance sets these; initView falls back to the attached activity when they are
        // null.
        fragment.mContext = context;
        fragment.mActivity = context;
        return fragment;
    }

    @Override
    protected SubjectPresenter createPresenter() {
        return new SubjectPresenter();
    }

    @Override
    protected void initView() {
        if (mActivity == null) {
            mActivity = getActivity();
            mContext = mActivity;
        }
        // These labels are static fields of ClassicsHeader, so setting them here affects every
        // header created afterwards, not just this fragment's.
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉可以推荐";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "推荐完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "推荐失败";
        ClassicsHeader.REFRESH_HEADER_LASTTIME = "上次更新 M-d HH:mm";
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.setReboundDuration(0);
        if (mContext != null) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setFinishDuration(0));
        }

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new SubjectAdapter(mRecyclerView, null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        Drawable decoration = ContextCompat.getDrawable(mActivity, R.drawable.shape_divider);
        if (decoration != null) {
            dividerItemDecoration.setDrawable(decoration);
        }
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // Pull-to-refresh asks for startPage directly without resetting pageNum;
        // loadSubjectSuccess resets it when that page arrives.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        mAdapter.setOnLoadMoreListener(() -> {
            loadData(pageNum);
        }, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> intoSubjectInfo(mAdapter.getData().get(position)));
    }

    @Override
    protected void initData() {
        pageNum = startPage;
        loadData(pageNum);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_subject;
    }


    /**
     * Reloads from the first page and scrolls back to the top; pageNum is reset before the request
     * so it matches the page asked for.
     */
    public void updateData() {
        pageNum = startPage;
        loadData(pageNum);
        mRecyclerView.scrollToPosition(0);
    }

    private void loadData(int pageNum) {
        mPresenter.loadSubject(pageNum);
    }

    private void intoSubjectInfo(SubjectBean item) {
        Intent intent = new Intent(mActivity, SubjectActivity.class);
        intent.putExtra("subject_id", item.subjectId);
        startActivity(intent);
    }

    @Override
    public void loadSubjectSuccess(List<SubjectBean> data, int pageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // First-page result: the old rows are dropped and pageNum is set to that page, so the
        // increment at the end makes the next load-more request page 1 when startPage is 0.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        // Nothing shown and nothing received shows the empty layout and ends load-more; an empty
        // later page only ends load-more and keeps the shown rows.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(true);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        } else {
            if (UIUtils.listIsEmpty(data)) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            }
        }
        // Runs for empty pages too, so e.g. after page 2 returns nothing pageNum becomes 3.
        this.pageNum++;
    }

    @Override
    public void loadSubjectFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With no rows, a tappable error view retries; pageNum is reset to startPage below and
        // read only when tapped, so the retry requests the first page. With rows, load-more shows
        // its failure state and pageNum stays put, so the next attempt repeats the same page.
        if (mAdapter.getData().isEmpty()) {
            View emptyView = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            emptyView.setOnClickListener(v -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mAdapter.setEmptyView(emptyView);
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }
}
