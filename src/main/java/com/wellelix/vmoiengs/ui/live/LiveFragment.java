/*
 * Shows the live list in a pull-to-refresh RecyclerView and drives LivePresenter. Pulling down or
 * the first autoRefresh calls loadArticle(false), and reaching the end of the list calls
 * loadArticle(true). The presenter answers through loadLiveListSuccess or loadLiveListFail, which
 * stop both refresh indicators, hand the rows to LiveContentAdapter and set the paging state. When
 * the adapter holds no rows, an empty placeholder or a tappable network-error view is shown
 * instead.
 */
package com.wellelix.vmoiengs.ui.live;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseFragment;
import com.wellelix.vmoiengs.bean.LiveContentBean;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LiveFragment extends BaseFragment<LivePresenter> implements LiveView {

    @BindView(R.id.rl_live)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;

    private LiveContentAdapter mAdapter;
    private AppCompatActivity activity;

    /**
     * initView, the adapter and the empty views all use this activity. When the system re-creates
     * the fragment, initView takes it from the host instead.
     */
    public static LiveFragment newInstance(AppCompatActivity activity) {
        LiveFragment fragment = new LiveFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initView() {
        if (activity == null) {
            activity = (AppCompatActivity) getActivity();
        }
        // These are static fields of ClassicsHeader, so the texts are set for the class as a whole
        // rather than only for the header created below.
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉可以推荐";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "推荐完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "推荐失败";
        ClassicsHeader.REFRESH_HEADER_LASTTIME = "上次更新 M-d HH:mm";
        mRefreshLayout.finishRefresh(true);
        // A rebound duration of 0 and a finish duration of 0 on the header make it close at once
        // after a refresh instead of animating.
        mRefreshLayout.setReboundDuration(0);
        if (activity != null) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity).setFinishDuration(0));
        }
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        // Starts without a list; the first loadLiveListSuccess fills it through refreshData.
        mAdapter = new LiveContentAdapter(activity, null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        //刷新
        mRefreshLayout.setOnRefreshListener(refreshlayout -> mPresenter.loadArticle(false));
        //加载更多
        mAdapter.setOnLoadMoreListener(() -> mPresenter.loadArticle(true), mRecyclerView);
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener, so the first load is a refresh that resets the
        // presenter's paging.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void loadLiveListSuccess(List<LiveContentBean> beanList, boolean loadType) {
        mRefreshLayout.finishLoadMore(0);
        mRefreshLayout.finishRefresh(0);
        // For a load-more, an empty page means the end: loadMoreEnd(false) keeps the end footer
        // visible, while a non-empty page lets paging continue.
        if (loadType) {
            mAdapter.loadMoreData(beanList);
            if (beanList.isEmpty()) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            mAdapter.refreshData(beanList);
            // A refresh starts paging again, also after an earlier page had ended the list.
            mAdapter.loadMoreComplete();
        }
        // 设置数据为空时的占位布局
        if (mAdapter.getData().size() == 0) {
            // setHeaderAndEmpty(true) lets the empty view show alongside any header.
            mAdapter.setHeaderAndEmpty(true);
            View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void loadLiveListFail(boolean loadType) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // loadMoreFail is called for both load types; rows already shown stay, and only an empty
        // list gets the error view.
        mAdapter.loadMoreFail();
        if (mAdapter.getData().size() == 0) {
            View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            // Tapping the error view retries with a refresh, so paging starts again from the
            // beginning.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mPresenter.loadArticle(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mAdapter.setEmptyView(emptyView);
        }
    }
}
