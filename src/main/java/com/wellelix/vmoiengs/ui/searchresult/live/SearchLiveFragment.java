/*
 * Shows paginated live search results for one keyword and reloads them whenever a
 * RefreshSearchEvent is posted. initData and each event go through refreshSearch, which resets to
 * page 1 and asks SearchLivePresenter for data. The presenter answers through searchLiveSuccess or
 * searchLiveFail, which fill the adapter, advance pageNum and drive the load-more footer. A search
 * statistics event is queued after a first page arrives and sent when the fragment becomes
 * visible.
 */
package com.wellelix.vmoiengs.ui.searchresult.live;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseFragment;
import com.wellelix.vmoiengs.bean.SearchLiveBean;
import com.wellelix.vmoiengs.event.RefreshSearchEvent;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.liveinfo.LiveInfoActivity;
import com.wellelix.vmoiengs.utils.SCStatistics;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchLiveFragment extends BaseFragment<SearchLivePresenter> implements SearchLiveView {

    private static final String TAG = "SearchLiveFragment";
    /**
     * The first page number; incoming page numbers are compared with it to decide whether the list
     * is replaced or appended to.
     */
    private int startPage = 1;
    /**
     * The next page to request; load-more reads it, refreshSearch resets it, and each successful
     * response moves it forward by one.
     */
    private int pageNum;
    private Context mContext;

    @BindView(R.id.rl_search_live)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_search_live)
    RecyclerView mRecyclerView;

    private SearchLiveAdapter mAdapter;
    private String searchName;
    /**
     * Set when a first page loads and cleared once the search event has been sent, so each search
     * is reported at most once.
     */
    private boolean sendStatistics = false;
    private boolean isHistoryWordUsed;
    private boolean isRecommendWordUsed;

    public static SearchLiveFragment newInstance(FragmentActivity context, String searchName, boolean isHistoryWordUsed, boolean isRecommendWordUsed) {
        SearchLiveFragment fragment = new SearchLiveFragment();
        fragment.mContext = context;
        fragment.searchName = searchName;
        fragment.isHistoryWordUsed = isHistoryWordUsed;
        fragment.isRecommendWordUsed = isRecommendWordUsed;
        return fragment;
    }

    @Override
    protected SearchLivePresenter createPresenter() {
        return new SearchLivePresenter();
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroyView, so events reach the fragment only while its
        // views exist.
        EventBus.getDefault().register(this);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new SearchLiveAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        //刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        //加载更多
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        //子条目子控件点击事件

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                //作者头像
                case R.id.iv_avatar:
                    intoAuthor(mAdapter.getData().get(position));
                    break;
                default:
                    break;
            }
        });
        //子条目点击

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SCStatistics.searchResultTrack("直播", searchName, position, mAdapter.getData().get(position).liveId, mAdapter.getData().get(position).liveTitle);
            intoLive(mAdapter.getData().get(position));
        });
    }

    private void intoAuthor(SearchLiveBean searchLiveBean) {
        Intent intent = new Intent(getActivity(), AuthorActivity.class);
        intent.putExtra("author_id", searchLiveBean.authorId);
        startActivity(intent);
    }

    private void intoLive(SearchLiveBean searchLiveBean) {
        Intent intent = new Intent(getActivity(), LiveInfoActivity.class);
        intent.putExtra("live_id", searchLiveBean.liveId);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // The first load goes through the event handler with the arguments given to newInstance,
        // so startup and later searches share one reset sequence.
        refreshSearch(new RefreshSearchEvent(searchName, isHistoryWordUsed, isRecommendWordUsed));
    }

    @Subscribe
    public void refreshSearch(RefreshSearchEvent event) {
        searchName = event.newSearchName;
        isHistoryWordUsed = event.isHistoryWordUsed;
        isRecommendWordUsed = event.isRecommendWordUsed;
        // Resetting to the first page means the response replaces the old rows instead of being
        // appended.
        pageNum = startPage;
        loadData(pageNum);
        mRecyclerView.scrollToPosition(0);
    }

    private void loadData(int pageNum) {
        mPresenter.searchLive(searchName, pageNum);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated && isVisibleToUser && sendStatistics) {
            SCStatistics.searchTrack("直播", searchName, !UIUtils.listIsEmpty(mAdapter.getData()), isHistoryWordUsed, isRecommendWordUsed);
            sendStatistics = false;
        }
    }

    @Override
    public void searchLiveSuccess(List<SearchLiveBean> liveList, int pageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);

        // The parameter pageNum shadows the field, so this compares the page that was requested;
        // only a first-page answer clears the old rows.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        // Having no rows after a first page means no results, so the footer is ended with its end
        // view hidden and an empty view is shown.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(liveList)) {
            mAdapter.loadMoreEnd(true);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        } else {
            // An empty later page ends loading with the end view shown; a non-empty page is
            // appended and the footer is reopened for the next request.
            if (UIUtils.listIsEmpty(liveList)) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.addData(liveList);
                mAdapter.loadMoreComplete();
            }
        }
        // Example: a response for page 1 sets the field to 1 and then to 2, so scrolling requests
        // page 2, and that page's success leaves 3. The field advances even when a page comes back
        // empty.
        this.pageNum++;
        if (pageNum == startPage) {
            sendStatistics = true;
        }
    }

    @Override
    public void searchLiveFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // When nothing is shown, an error view replaces the list and tapping it reloads from
        // pageNum, which is reset here to the first page; when rows exist, only the load-more
        // footer is marked failed.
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
    protected int getRootView() {
        return R.layout.fragment_search_live;
    }

}
