/*
 * Shows paged video search results for a keyword and keeps them current. A search, from initData
 * or a RefreshSearchEvent, resets pageNum to the first page and asks the presenter. The
 * presenter's callbacks then clear or append rows and advance pageNum for the next load-more,
 * while failures show a retry layout or a load-more error. Row taps open the article page, the
 * author page or the share sheet, and RefreshArticleNumEvent bumps a row's view count in place.
 */
package com.wellelix.vmoiengs.ui.searchresult.video;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseFragment;
import com.wellelix.vmoiengs.bean.SearchArticleBean;
import com.wellelix.vmoiengs.bean.ShareBean;
import com.wellelix.vmoiengs.event.RefreshArticleNumEvent;
import com.wellelix.vmoiengs.event.RefreshSearchEvent;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.more.MoreFragment;
import com.wellelix.vmoiengs.utils.SCStatistics;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchVideoFragment extends BaseFragment<SearchVideoPresenter> implements SearchVideoView {

    private static final String TAG = "SearchVideoFragment";

    @BindView(R.id.rl_search_video)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_search_video)
    RecyclerView mRecyclerView;

    /**
     * First page number; a result for it replaces the list, and later pages append.
     */
    private int startPage = 1;
    /**
     * Next page to request on load-more; a new search sets it to startPage, and each successful
     * response advances it.
     */
    private int pageNum;

    private Context mContext;

    private SearchVideoAdapter mAdapter;

    private String searchName;

    private boolean isHistoryWordUsed;
    private boolean isRecommendWordUsed;
    public static SearchVideoFragment newInstance(FragmentActivity context, String searchName,boolean isHistoryWordUsed, boolean isRecommendWordUsed) {
        SearchVideoFragment searchVideoFragment = new SearchVideoFragment();
        searchVideoFragment.mContext = context;
        searchVideoFragment.searchName = searchName;
        searchVideoFragment.isHistoryWordUsed=isHistoryWordUsed;
        searchVideoFragment.isRecommendWordUsed=isRecommendWordUsed;
        return searchVideoFragment;
    }

    @Override
    protected SearchVideoPresenter createPresenter() {
        return new SearchVideoPresenter();
    }

    @Override
    protected void initView() {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        //video频道关闭刷新
        mRefreshLayout.setEnableRefresh(false);
        // With the header height also zero, paging runs only through load-more at the bottom of
        // the list.
        mRefreshLayout.setHeaderHeight(0);


        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // Starts with no items; the first page arrives through initData.
        mAdapter = new SearchVideoAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // With refresh turned off in initView, only load-more asks for pages, using the current
        // pageNum.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));

        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        intoAuthor(mAdapter.getData().get(position));
                        break;
                    case R.id.iv_article_more:
                        moreClick(mAdapter.getData().get(position));
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Records the click with the channel label, keyword, position, article id and title
            // before opening the article.
            SCStatistics.searchResultTrack("视频", searchName,position, mAdapter.getData().get(position).articleId, mAdapter.getData().get(position).title);
            intoArticleInfo(mAdapter.getData().get(position));
        });
    }

    /**
     * 进入作者主页
     */
    private void intoAuthor(SearchArticleBean item) {
        // Rows without author info ignore the avatar tap.
        if (item.authorInfo == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), AuthorActivity.class);
        intent.putExtra("author_id", item.authorInfo.authorId);
        startActivity(intent);
    }

    /**
     * 进入文章详情页
     */
    private void intoArticleInfo(SearchArticleBean item) {
        Intent intent = new Intent(getActivity(), ArticleInfoActivity.class);
        intent.putExtra("article_id", item.articleId);
        startActivity(intent);
    }

    private void moreClick(SearchArticleBean item) {
        // Opens the more/share sheet with the article's share data and a share page address ending
        // in the article id.
        MoreFragment.newInstance(new ShareBean(true, item.articleType, item.articleId, item.title, item.cover,
                item.articleDescribe, "http://share.example/view/h5/v1/HKBBTVSSK/videodetails?mid=" + item.articleId,item.articleChannel))
                .setOnlyShare(false).show(getActivity().getSupportFragmentManager(), "search_more");
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_search_video;
    }

    @Override
    protected void initData() {
        // The first load reuses the search-change handler with the keyword and flags given to
        // newInstance.
        refreshSearch(new RefreshSearchEvent(searchName,isHistoryWordUsed,isRecommendWordUsed));
    }

    private void loadData(int pageNum) {
        mPresenter.searchVideo(searchName, pageNum);
    }

    @Subscribe
    public void refreshSearch(RefreshSearchEvent event) {
        this.searchName = event.newSearchName;
        this.isHistoryWordUsed=event.isHistoryWordUsed;
        this.isRecommendWordUsed=event.isRecommendWordUsed;
        // A new keyword restarts paging at the first page and scrolls back to the top.
        pageNum = startPage;
        loadData(pageNum);
        mRecyclerView.scrollToPosition(0);
    }

    @Subscribe
    public void refreshArticlePVNum(RefreshArticleNumEvent event) {
        int itemCount=mAdapter.getData().size();
        for (int i = 0; i < itemCount; i++) {
            // Every row with the matching article id is bumped by one and redrawn with the
            // UPDATE_PV payload, so only its count text rebinds.
            if(mAdapter.getData().get(i).articleId.equals(event.articleId)){
                mAdapter.getData().get(i).pvNum+=1;
                mAdapter.notifyItemChanged(i, SearchVideoAdapter.UPDATE_PV);
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Set after a first-page result so the search is tracked once, when the fragment is visible.
     */
    private boolean sendStatistics=false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the fragment is hidden when the first page arrives, tracking waits for a later call
        // with isVisibleToUser true; it reports whether any results are listed.
        if(isCreated && isVisibleToUser){
            if(sendStatistics){
                SCStatistics.searchTrack("视频", searchName, !UIUtils.listIsEmpty( mAdapter.getData()),isHistoryWordUsed,isRecommendWordUsed);
                sendStatistics=false;
            }
        }
    }

    @Override
    public void searchArticleSuccess(List<SearchArticleBean> list, int pageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // pageNum here is the requested page, not the field. Trace: page 1 with 20 items clears
        // the old rows, adds the 20 and leaves the field at 2, so the next load-more asks for page
        // 2.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        // With no rows at all, the load-more footer is hidden and the empty layout shown; an empty
        // later page shows the end footer; otherwise items are appended. The counter advances in
        // all three cases.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(true);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        } else if (UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
        this.pageNum++;

        // Passing the current hint sends the pending tracking at once when the fragment is already
        // visible.
        if(pageNum == startPage){
            sendStatistics=true;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void searchArticleFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With nothing listed, the error layout replaces the list, and its retry reads pageNum at
        // click time, after the reset below, so it reloads page 1. With rows listed, load-more
        // fails and pageNum is kept, so a retry asks for the same page.
        if (mAdapter.getData().isEmpty()) {


            View emptyView = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            emptyView.setOnClickListener(v -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mAdapter.setEmptyView(emptyView);
            pageNum = startPage;
        } else  {
            mAdapter.loadMoreFail();
        }
    }
}
