/*
 * Shows a paged list of withdrawal records. initData asks the presenter for page startPage, and
 * each success callback adds rows to the adapter and advances pageNum, which the load-more
 * listener asks for next. A first-page response replaces any existing rows. When nothing has
 * loaded, an empty view or a tappable network error view takes the list's place.
 */
package com.wellelix.vmoiengs.ui.wallet.history;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.RedPacketHistoryBean;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class RedPacketHistoryActivity extends BaseActivity<RedPacketHistoryPresenter> implements RedPacketHistoryView {

    @BindView(R.id.tv_red_packet_history_title)
    MyFontTextView titleTv;
    @BindView(R.id.rl_red_packet_history)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_red_packet_history)
    RecyclerView mRecyclerView;

    private RedPacketHistoryAdapter mAdapter;
    /**
     * Next page to request; initData sets it to startPage and every successful response increments
     * it.
     */
    private int pageNum;
    private int startPage = 0;


    @OnClick(R.id.ic_red_packet_history_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ic_red_packet_history_back)
            finish();
    }

    @Override
    protected RedPacketHistoryPresenter createPresenter() {
        return new RedPacketHistoryPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTv.setTypeface(AppManager.typeface85);
        // Pull-to-refresh is switched off and its header collapsed, so paging is driven only by
        // the adapter's load-more footer.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0f);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new RedPacketHistoryAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // Reloads from the first page; the success path then clears old rows because the page
        // equals startPage.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            loadData(startPage);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            loadData(pageNum);
        }, mRecyclerView);
    }

    @Override
    protected void initData() {
        pageNum = startPage;
        loadData(pageNum);
    }

    private void loadData(int page) {
        mPresenter.loadRedPacketHistory(page);
    }

    @Override
    public void loadRedPacketHistorySuccess(List<RedPacketHistoryBean> list, int page) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A first-page response replaces the list. For example, with startPage 0, receiving page 0
        // clears the rows and pageNum ends at 1 after the increment below.
        if (page == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            pageNum = page;
        }
        // When both are empty there is nothing to show at all, so load-more ends with its footer
        // hidden and the empty layout appears instead.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(true);
            View view = getLayoutInflater().inflate(R.layout.layout_history_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(view);
        } else {
            // An empty page after earlier rows marks the end of the list, and the footer stays
            // visible.
            if (UIUtils.listIsEmpty(list)) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }
        }
        pageNum++;
    }

    @Override
    public void loadRedPacketHistoryFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With no rows yet, the error layout replaces the list and a tap retries; resetting
        // pageNum to startPage makes that retry fetch the first page. Otherwise only the footer
        // shows the failure.
        if (mAdapter.getData().isEmpty()) {
            View errorView = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            errorView.setOnClickListener(v -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mAdapter.setEmptyView(errorView);
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_red_packet_history;
    }
}
