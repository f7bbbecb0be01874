/*
 * Shows paged search results for subjects in a list and opens SubjectActivity when an item is
 * tapped. The search term comes from newInstance or the fragment arguments, and later from
 * RefreshSearchEvent on EventBus. Each search resets pageNum to startPage and asks
 * SubjectPresenter for a page. Results arrive in loadSubjectSuccess or loadSubjectFail, and
 * loadSubjectSuccess advances pageNum after each success. A search statistic is sent once per
 * first-page result, at the point where the fragment is also visible.
 */
package com.wellelix.vmoiengs.ui.subject;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseFragment;
import com.wellelix.vmoiengs.bean.SubjectBean;
import com.wellelix.vmoiengs.event.RefreshSearchEvent;
import com.wellelix.vmoiengs.utils.SCStatistics;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchSubjectFragment extends BaseFragment<SubjectPresenter> implements SubjectView {
    private static final String TAG = "SearchSubjectFragment";

    @BindView(R.id.rl_subject)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_subject)
    RecyclerView mRecyclerView;

    private SubjectAdapter mAdapter;
    /**
     * The next page to request. It is reset to startPage by a new search and by a failed first
     * load.
     */
    private int pageNum;
    private int startPage = 0;

    private String searchName;
    private boolean isHistoryWordUsed;
    private boolean isRecommendWordUsed;
    /**
     * Set when a first page arrives and cleared once the search statistic is sent.
     */
    private boolean sendStatistics = false;


    /**
     * Set directly by newInstance. On an instance recreated from its arguments, these are null
     * until initView falls back to getActivity.
     */
    private FragmentActivity mActivity;
    private Context mContext;

    /**
     * Stores the values both in fields and in arguments, because only the arguments are restored
     * when the fragment is recreated.
     */
    public static SearchSubjectFragment newInstance(FragmentActivity activity, String searchName,
                                                    boolean isHistoryWordUsed,
                                                    boolean isRecommendWordUsed) {
        //isHistoryWordUsed 标识是否使用了历史搜索词 ,isRecommendWordUsed表示是否使用了推荐词
        SearchSubjectFragment fragment = new SearchSubjectFragment();
        fragment.mContext = activity;
        fragment.mActivity = activity;
        fragment.searchName = searchName;
        fragment.isHistoryWordUsed = isHistoryWordUsed;
        fragment.isRecommendWordUsed = isRecommendWordUsed;
        Bundle args = new Bundle();
        args.putString("searchName", searchName);
        args.putBoolean("isHistoryWordUsed", isHistoryWordUsed);
        args.putBoolean("isRecommendWordUsed", isRecommendWordUsed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SubjectPresenter createPresenter() {
        return new SubjectPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_subject;
    }

    @Override
    protected void initView() {
        if (mActivity == null) {
            mActivity = getActivity();
            mContext = mActivity;
        }
        // Reads the arguments only when the fields are empty, that is, on a recreated instance.
        if (searchName == null && getArguments() != null) {
            searchName = getArguments().getString("searchName");
            isHistoryWordUsed = getArguments().getBoolean("isHistoryWordUsed");
            isRecommendWordUsed = getArguments().getBoolean("isRecommendWordUsed");
        }
        // Registration here is paired with unregistration in onDestroyView.
        EventBus.getDefault().register(this);
        // The refresh gesture is disabled and the header takes no space, so the list is refreshed
        // by new searches and paged by load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        if (mContext != null) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setFinishDuration(0));
        }
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new SubjectAdapter(mRecyclerView, null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());


        DividerItemDecoration divider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.shape_divider);
        divider.setDrawable(drawable);
        mRecyclerView.addItemDecoration(divider);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));

        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter data, so the tracked id and title belong to the tapped
            // item.
            SCStatistics.searchResultTrack("专题", searchName, position, "" + mAdapter.getData().get(position).subjectId, mAdapter.getData().get(position).subjectTitle);

            intoSubjectInfo(mAdapter.getData().get(position));
        });
    }

    @Override
    protected void initData() {
        // The first load goes through the same path as a later search event.
        refreshSearch(new RefreshSearchEvent(searchName, isHistoryWordUsed, isRecommendWordUsed));
    }

    @Subscribe
    public void refreshSearch(RefreshSearchEvent event) {
        this.searchName = event.newSearchName;
        isHistoryWordUsed = event.isHistoryWordUsed;
        isRecommendWordUsed = event.isRecommendWordUsed;

        // Resetting to startPage makes loadSubjectSuccess clear the old results when this page
        // returns.
        pageNum = startPage;
        loadData(pageNum);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends only after the view exists, while visible, and after a new first page. Clearing
        // the flag limits this to one report per search.
        if (isCreated && isVisibleToUser && sendStatistics) {
            SCStatistics.searchTrack("专题", searchName, !UIUtils.listIsEmpty(mAdapter.getData()), isHistoryWordUsed, isRecommendWordUsed);
            sendStatistics = false;
        }
    }

    private void loadData(int pageNum) {
        mPresenter.loadSearchSubject(searchName, pageNum);
    }

    private void intoSubjectInfo(SubjectBean subjectBean) {
        Intent intent = new Intent(mActivity, SubjectActivity.class);
        intent.putExtra(SubjectActivity.SUBJECT_ID, subjectBean.subjectId);
        startActivity(intent);
    }

    @Override
    public void loadSubjectSuccess(List<SubjectBean> dataList, int currentPage) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);

        // A first page replaces the previous search's results instead of adding to them.
        if (currentPage == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            pageNum = currentPage;
        }

        // No results at all ends paging and shows the empty view. An empty later page only ends
        // paging. Otherwise the page is appended.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(dataList)) {
            mAdapter.loadMoreEnd(true);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view,
                    (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        } else if (UIUtils.listIsEmpty(dataList)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(dataList);
            mAdapter.loadMoreComplete();
        }

        // This runs even for an empty page. For example, page 0 succeeds, pageNum becomes 1, and
        // the next load-more asks for page 1.
        pageNum++;
        if (currentPage == startPage) {
            sendStatistics = true;
            // Re-runs the visibility check so that the statistic is sent at once if the fragment
            // is already shown; otherwise it waits for the next call with true.
            this.setUserVisibleHint(this.getUserVisibleHint());
        }
    }

    @Override
    public void loadSubjectFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);

        // With nothing listed, an error view offers a retry. The retry reads pageNum when clicked,
        // and by then pageNum has been reset to startPage.
        if (mAdapter.getData().isEmpty()) {
            View errorView = getLayoutInflater().inflate(R.layout.layout_net_error,
                    (ViewGroup) mRecyclerView.getParent(), false);
            errorView.setOnClickListener(v -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mAdapter.setEmptyView(errorView);
            pageNum = startPage;
        } else {
            // With results already listed, pageNum is unchanged, so retrying load-more asks for
            // the same page again.
            mAdapter.loadMoreFail();
        }
    }
}
