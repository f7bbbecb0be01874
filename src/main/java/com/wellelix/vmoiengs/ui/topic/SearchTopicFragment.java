/*
 * Shows topic search results in a two-column grid, fetched one page at a time through
 * TopicPresenter.loadSearchTopic and returned through the TopicView callbacks. The first search
 * runs from initData with the values given to newInstance. Later searches arrive as
 * RefreshSearchEvent posts on the EventBus, and each one resets pageNum to startPage before
 * requesting. The request side and loadTopicSuccess share pageNum: a first-page result clears the
 * list, and every success advances the counter. A first-page result also arms a one-shot search
 * statistic, which setUserVisibleHint sends once the fragment is created and visible.
 */
package com.wellelix.vmoiengs.ui.topic;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseFragment;
import com.wellelix.vmoiengs.bean.TopicBean;
import com.wellelix.vmoiengs.event.RefreshSearchEvent;
import com.wellelix.vmoiengs.ui.topicinfo.TopicInfoActivity;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.wellelix.vmoiengs.utils.SCStatistics;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchTopicFragment extends BaseFragment<TopicPresenter> implements TopicView {
    private static final String TAG = "SearchTopicFragment";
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
     * Next page to request on load-more: reset to startPage for a new search and incremented after
     * every successful load, so once page 0 arrives it holds 1.
     */
    private int pageNum;
    private String searchName;
    private boolean isHistoryWordUsed;
    private boolean isRecommendWordUsed;
    /**
     * Set when a first page arrives and cleared once setUserVisibleHint sends the search event, so
     * each search is reported at most once.
     */
    private boolean sendStatistics = false;

    public static SearchTopicFragment newInstance(FragmentActivity mContext, String searchName, boolean isHistoryWordUsed, boolean isRecommendWordUsed) {
        SearchTopicFragment fragment = new SearchTopicFragment();
        fragment.mContext = mContext;
        fragment.searchName = searchName;
        fragment.isHistoryWordUsed = isHistoryWordUsed;
        fragment.isRecommendWordUsed = isRecommendWordUsed;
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
        // Registered here and unregistered in onDestroyView, so refreshSearch only receives events
        // while the views exist.
        EventBus.getDefault().register(this);
        // Pull-down refresh is switched off and the header given zero height; new results come
        // only from search events and load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        if (mContext != null) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setFinishDuration(0));
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new TopicAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        int spacing= (int) (12*Resources.getSystem().getDisplayMetrics().density);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2,spacing,false));

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // A refresh, if one is triggered, still restarts from the first page.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        // Load-more requests the page held in pageNum, which loadTopicSuccess has already moved
        // past the last page loaded.
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reports the clicked result with its position, topic id and title before opening the
            // detail screen.
            SCStatistics.searchResultTrack("话题", searchName,position,mAdapter.getData().get(position).topicId+"",mAdapter.getData().get(position).topicTitle);
            intoTopicInfo(mAdapter.getData().get(position));
        });
    }


    @Override
    protected void initData() {
        // The first search goes through the same path as an EventBus event, built from the
        // arguments given to newInstance.
        refreshSearch(new RefreshSearchEvent(searchName,isHistoryWordUsed,isRecommendWordUsed));
    }

    /**
     * 刷新搜索结果
     * @param event
     */
    @Subscribe
    public void refreshSearch(RefreshSearchEvent event) {
        searchName = event.newSearchName;
        isHistoryWordUsed = event.isHistoryWordUsed;
        isRecommendWordUsed = event.isRecommendWordUsed;
        // Resetting pageNum first makes the response count as a first page, so the old results are
        // cleared; the list is also scrolled back to the top.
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
        // isCreated keeps this from touching the adapter before the view exists. The non-empty
        // check records whether the search found anything, together with whether a history or
        // recommended word was used.
        if (isCreated && isVisibleToUser && sendStatistics) {
            SCStatistics.searchTrack("话题", searchName, !UIUtils.listIsEmpty(mAdapter.getData()), isHistoryWordUsed, isRecommendWordUsed);
            sendStatistics = false;
        }
    }

    /**
     * 加载数据
     *
     * @param pageNum
     */
    private void loadData(int pageNum) {
        // The presenter hands this pageNum back to loadTopicSuccess, which compares it with
        // startPage to tell a new search from a later page.
        mPresenter.loadSearchTopic(searchName, pageNum);
    }

    /**
     * 进入话题详情页面
     *
     * @param bean 话题详情
     */
    private void intoTopicInfo(TopicBean bean) {
        Intent intent = new Intent(getActivity(), TopicInfoActivity.class);
        // The topic reaches the detail screen as a JSON string under the "topic_info" extra.
        intent.putExtra("topic_info", GsonUtils.parseString(bean));
        startActivity(intent);
    }

    @Override
    public void loadTopicSuccess(List<TopicBean> list, int pageNum) {
        // Both indicators are finished on every response, so whichever one started the request
        // stops spinning.
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // Here pageNum is the parameter echoed by the presenter, while this.pageNum is the field.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        // Three outcomes: with nothing shown and nothing returned, load-more ends and the empty
        // view is set; an empty later page only ends load-more; otherwise the page is appended and
        // load-more is re-armed.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(true);
            View mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(mEmptyView);
        } else if (UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
        // Example: a new search gets page 0 with items, the field is set to 0 and becomes 1, so
        // the next load-more asks for page 1. It also advances when the page is empty.
        this.pageNum++;
        if (pageNum == startPage) {
            sendStatistics = true;
            // Passing the current hint sends the statistic at once if this tab is already visible;
            // otherwise it goes out when the tab later becomes visible.
            setUserVisibleHint(getUserVisibleHint());
        }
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
