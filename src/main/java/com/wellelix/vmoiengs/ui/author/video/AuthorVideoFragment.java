/*
 * Shows an author's articles as a paged list. Pages load through the presenter, results are
 * appended, and end, empty and error states are handled. `initData` requests page `startPage`, the
 * adapter's load-more listener requests `pageNum`, and each success callback advances `pageNum`. A
 * failure either shows a retry view or lets the adapter retry the same page. The fragment
 * registers with EventBus in `initView` and unregisters in `onDestroyView`, so view-count events
 * can bump matching rows in place.
 */
package com.wellelix.vmoiengs.ui.author.video;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseFragment;
import com.wellelix.vmoiengs.bean.AuthorArticleBean;
import com.wellelix.vmoiengs.event.RefreshArticleNumEvent;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AuthorVideoFragment extends BaseFragment<AuthorVideoPresenter>
        implements AuthorVideoView {
    @BindView(R.id.rl_author_video)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_author_video)
    RecyclerView mRecyclerView;
    private AuthorVideoAdapter mAdapter;
    /**
     * Index of the first page; a callback carrying this page number means the list is being
     * rebuilt from scratch.
     */
    private int startPage = 0;
    /**
     * Next page to request; advanced after every successful callback and reset to `startPage` when
     * the first load fails.
     */
    private int pageNum;
    /**
     * Set only through `newInstance` and used to build the layout manager.
     */
    private Context mContext;
    private String authorId;
    private int order;

    public static AuthorVideoFragment newInstance(AppCompatActivity mContext,String authorId,int order){
        AuthorVideoFragment authorVideoFragment = new AuthorVideoFragment();
        authorVideoFragment.mContext = mContext;
        authorVideoFragment.authorId = authorId;
        authorVideoFragment.order = order;
        return authorVideoFragment;
    }

    @Override
    protected AuthorVideoPresenter createPresenter() {
        return new AuthorVideoPresenter();
    }


    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Pull-to-refresh is turned off and its header collapsed, so new pages arrive through the
        // adapter's load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // The adapter starts with no list; the later `getData().clear()` and `addData` calls
        // depend on the base adapter substituting an empty list for null.
        mAdapter = new AuthorVideoAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout-> {
            loadData(startPage);
        });
        mAdapter.setOnLoadMoreListener(()->{
            // Requests `pageNum`, which the previous success has already moved to the next page.
            loadData(pageNum);
        },mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            intoArticleInfo(mAdapter.getData().get(position));
        });
    }

    private void intoArticleInfo(AuthorArticleBean articleVOListBean) {
        Intent intent = new Intent(getActivity(), ArticleInfoActivity.class);
        intent.putExtra("article_id",articleVOListBean.articleId);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        pageNum = startPage;
        loadData(pageNum);
    }

    /**
     * Updates every row whose article id matches the event, not just the first, adding 1 to its
     * count. It notifies with the `UPDATE_PV` payload so only the count text redraws.
     */
    @Subscribe
    public void refreshVideoPVNum(RefreshArticleNumEvent refreshArticleNumEvent){
        int size = mAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if(mAdapter.getData().get(i).articleId.equals(refreshArticleNumEvent.articleId)){
                mAdapter.getData().get(i).pvNum += 1L;
                mAdapter.notifyItemChanged(i,AuthorVideoAdapter.UPDATE_PV);
            }
        }
    }
    @Override
    protected int getRootView() {
        return R.layout.fragment_author_video;
    }
    @Override
    public void onDestroyView() {
        // Paired with the registration in `initView`; it is done before `super` tears the view
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    /**
     * The parameter shadows the field; callers pass either `startPage` or the field value.
     */
    private void loadData(int pageNum){
        mPresenter.loadAuthorArticle(authorId,order,pageNum);
    }

    @Override
    public void loadAuthorArticleSuccess(List<AuthorArticleBean> list, int pageNum) {
        // A delay of 0 ends any refresh or load-more animation at once.
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        if(pageNum==startPage){
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        // Nothing loaded and nothing returned: the load-more footer is ended in hidden mode and
        // the empty layout is shown.
        if(UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)){
            mAdapter.loadMoreEnd(true);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        }  else if(UIUtils.listIsEmpty(list)){
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
        this.pageNum++;
    }

    @Override
    public void loadAuthorArticleFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With no data shown, a network-error view is installed and `pageNum` falls back to
        // `startPage`. Its click handler reads `pageNum` only when tapped, so a retry asks for the
        // first page.
        if(mAdapter.getData().isEmpty()){
            View emptyView = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            emptyView.setOnClickListener(v-> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mAdapter.setEmptyView(emptyView);
            pageNum = startPage;
        } else {
            // With data already shown, the adapter's fail footer lets the user retry; `pageNum`
            // was not advanced, so the same page is requested again.
            mAdapter.loadMoreFail();
        }
    }
}
