/*
 * Lists authors that match the current search query in a paged list and lets the user follow or
 * unfollow them. A query arrives as a RefreshSearchEvent, either posted on EventBus or passed in
 * from initData, and goes through the presenter, whose loadSuccess and loadFail callbacks fill the
 * adapter and track the next page in pageNum. Follow changes also go through the presenter, and a
 * successful one is posted as a RefreshRelationEvent, which this fragment receives to update the
 * matching rows. An analytics event is sent once per first-page load, when the tab is visible or
 * becomes visible.
 */
package com.wellelix.vmoiengs.ui.searchresult.author;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseFragment;
import com.wellelix.vmoiengs.bean.SearchAuthorBean;
import com.wellelix.vmoiengs.event.RefreshRelationEvent;
import com.wellelix.vmoiengs.event.RefreshSearchEvent;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.common.SelectDialog;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.utils.SCStatistics;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchAuthorFragment extends BaseFragment<SearchAuthorPresenter> implements SearchAuthorView {
    private static final String TAG = "SearchAuthorFragment";
    @BindView(R.id.rl_search_author)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_search_author)
    RecyclerView mRecyclerView;

    private Context mContext;
    private FragmentActivity mActivity;
    private SearchAuthorAdapter mAdapter;
    /**
     * startPage is the first page number, 1; pageNum holds the page that the next load-more will
     * request.
     */
    private int startPage = 1;
    private int pageNum;
    private String searchName;
    /**
     * Set when a first page has loaded and cleared when the search analytics event is sent, so
     * that event fires once per new query.
     */
    private boolean sendStatistics = false;
    private boolean isHistoryWordUsed;
    private boolean isRecommendWordUsed;

    public SearchAuthorFragment() {
    }

    /**
     * Values are held in fields and also kept in arguments, so a recreated instance can restore them.
     */
    public static SearchAuthorFragment newInstance(FragmentActivity context, String searchName, boolean isHistoryWordUsed, boolean isRecommendWordUsed) {
        SearchAuthorFragment fragment = new SearchAuthorFragment();
        Bundle args = new Bundle();
        args.putString("search_name", searchName);
        args.putBoolean("history_word_used", isHistoryWordUsed);
        args.putBoolean("recommend_word_used", isRecommendWordUsed);
        fragment.setArguments(args);
        fragment.mContext = context;
        fragment.mActivity = context;
        fragment.searchName = searchName;
        fragment.isHistoryWordUsed = isHistoryWordUsed;
        fragment.isRecommendWordUsed = isRecommendWordUsed;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance lacks the fields that newInstance filled in, so the activity and
        // context are taken from the host here.
        mActivity = getActivity();
        mContext = mActivity;
        Bundle args = getArguments();
        // A null searchName means the fields were not filled in, as on a recreated instance, so
        // the query and flags are read back from the arguments.
        if (args != null && searchName == null) {
            searchName = args.getString("search_name");
            isHistoryWordUsed = args.getBoolean("history_word_used");
            isRecommendWordUsed = args.getBoolean("recommend_word_used");
        }
    }

    @Override
    protected SearchAuthorPresenter createPresenter() {
        return new SearchAuthorPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_search_author;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView, so search and relation events are
        // received only while the view exists.
        EventBus.getDefault().register(this);
        // Pull-to-refresh is switched off and its header is given no height; new results come from
        // search events and paging instead.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new SearchAuthorAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_author_relation) {
                // A tap on the follow icon of the user's own entry does nothing.
                if (mAdapter.getData().get(position).authorId == LoginManager.getMyMediaId()) {
                    return;
                }
                // A relation other than 1 asks for confirmation and then sends type 1. A relation
                // of 1 sends type 0 at once, or opens the login screen if nobody is logged in.
                if (mAdapter.getData().get(position).followRelation != 1) {
                    showFollowDialog(position);
                } else {
                    if (LoginManager.getLoginInfo() == null) {
                        goActivity(LoginActivity.class);
                    } else {
                        mPresenter.followAuthor(mAdapter.getData().get(position).authorId, 0);
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SCStatistics.searchResultTrack("作者", searchName, position, mAdapter.getData().get(position).authorId + "", mAdapter.getData().get(position).authorName);
            intoAuthor(mAdapter.getData().get(position));
        });
    }

    /**
     * 取消关注作者弹窗
     */
    private void showFollowDialog(int position) {
        SelectDialog.newInstance("确定不再关注 “"
                + mAdapter.getData().get(position).authorName
                + "” 吗？", "取消", "确认", null,
                () -> mPresenter.followAuthor(mAdapter.getData().get(position).authorId, 1))
                .show(mActivity.getSupportFragmentManager(), "search_follow");
    }

    /**
     * 跳转到作者页
     */
    private void intoAuthor(SearchAuthorBean itemBean) {
        Intent authorIntent = new Intent(mActivity, AuthorActivity.class);
        authorIntent.putExtra("author_id", itemBean.authorId);
        startActivity(authorIntent);
    }

    @Override
    protected void initData() {
        refreshSearch(new RefreshSearchEvent(searchName, isHistoryWordUsed, isRecommendWordUsed));
    }

    @Subscribe
    public void refreshSearch(RefreshSearchEvent event) {
        searchName = event.newSearchName;
        isHistoryWordUsed = event.isHistoryWordUsed;
        isRecommendWordUsed = event.isRecommendWordUsed;
        pageNum = startPage;
        loadData(pageNum);
        mRecyclerView.scrollToPosition(0);
    }

    private void loadData(int pageNum) {
        mPresenter.searchAuthor(searchName, pageNum);
    }

    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {
        for (SearchAuthorBean authorBean : mAdapter.getData()) {
            if (authorBean.authorId == event.authorId) {
                authorBean.followRelation = event.relationType;
                if (event.relationType != 1) {
                    authorBean.totalBean.fansNum++;
                } else {
                    authorBean.totalBean.fansNum--;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends the analytics event only when isCreated is set, the tab is visible and a first
        // page has loaded; whether any results were found is read from the adapter.
        if (isCreated && isVisibleToUser && sendStatistics) {
            //发送神策统计数据
            SCStatistics.searchTrack("作者", searchName, !UIUtils.listIsEmpty(mAdapter.getData()),isHistoryWordUsed,isRecommendWordUsed);
            sendStatistics = false;
        }
    }

    @Override
    public void loadSuccess(List<SearchAuthorBean> data, int pageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // Here pageNum is the page just loaded. A first page replaces the old rows and restarts
        // the counter, so the increment below leaves pageNum at 2.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }

        // When there are no rows at all, paging ends and the empty view is shown. An empty later
        // page ends paging but keeps the rows. Otherwise the new rows are appended and paging
        // continues.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(true);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        } else if (UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
        // Moves past the page just loaded even when it was empty; for example, after page 2 is
        // appended, pageNum becomes 3.
        this.pageNum++;
        if (pageNum == startPage) {
            //发送神策统计数据
            sendStatistics = true;
            // Running the visibility check again sends the analytics event now if this tab is
            // showing; otherwise it waits until the pager makes the tab visible.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void loadFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With no rows, a tappable network-error view is shown and pageNum is reset to 1, so a tap
        // reloads the first page; with rows, the adapter shows its load-more failure instead.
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

    @Override
    public void followSuccess(long authorId, int relationType) {
        // Posting the change lets refreshRelation here, and any other subscriber, update its copy
        // of the author.
        EventBus.getDefault().post(new RefreshRelationEvent(authorId, relationType));
        String text = relationType != 1 ? "关注成功" : "取消关注成功";
        UIUtils.showToast(text);
    }

    @Override
    public void followFail(long authorId, int relationType) {
        String text = relationType != 1 ? "关注失败" : "取消关注失败";
        UIUtils.showToast(text);
    }
}
