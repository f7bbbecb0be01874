/*
 * Lists the articles under one label, page by page. The label arrives as JSON in the LABEL_INFO
 * extra; initData parses it and requests page startPage, and LabelArticlePresenter answers through
 * loadLabelArticleSuccess or loadLabelArticleFail. The pageNum field holds the next page to
 * request and advances after each successful response. Taps open the author screen, the article
 * screen or a share sheet. An EventBus subscription, registered in initView and removed in
 * onDestroy, raises the view count on matching rows.
 */
package com.wellelix.vmoiengs.ui.label;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.ArticleLabelBean;
import com.wellelix.vmoiengs.bean.LabelArticleBean;
import com.wellelix.vmoiengs.bean.ShareBean;
import com.wellelix.vmoiengs.event.RefreshArticleNumEvent;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.more.MoreFragment;
import com.wellelix.vmoiengs.utils.DataFilteringUtils;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 标签对应文章页面
 */

public class LabelArticleActivity extends BaseActivity<LabelArticlePresenter> implements LabelArticleView {


    /**
     * Intent extra key; its value must be ArticleLabelBean JSON.
     */
    public static final String LABEL_INFO = "label_info";

    @BindView(R.id.tv_label_title)
    MyFontTextView titleTv;
    @BindView(R.id.rl_label_video)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_label_video)
    RecyclerView mRecyclerView;

    private LabelArticleAdapter mAdapter;
    private ArticleLabelBean labelBean;
    private String labelName;
    private long labelId;

    /**
     * startPage is the first page index (0); pageNum is the next page to request.
     */
    private int startPage = 0;
    private int pageNum;

    @OnClick({R.id.iv_label_back})
    public void click(View view) {
        if (view.getId() == R.id.iv_label_back) finish();
    }

    @Override
    protected LabelArticlePresenter createPresenter() {
        return new LabelArticlePresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Pull-to-refresh is off and has no header, so further pages come from the adapter's
        // load-more footer.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // Starts with no data; rows arrive through addData.
        mAdapter = new LabelArticleAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // Reloads from the first page; the success callback clears the list when the page equals
        // startPage.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(startPage);
        });
        // Requests the next page held in pageNum.
        mAdapter.setOnLoadMoreListener(() -> {
            loadData(pageNum);
        }, mRecyclerView);
        // Child clicks are the views registered with addOnClickListener in
        // LabelArticleAdapter.convert.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_avatar:
                    // authorId is a string here and is converted to a long for AuthorActivity's
                    // extra.
                    intoAuthor(DataFilteringUtils.str2long(mAdapter.getData().get(position).authorId));
                    break;
                case R.id.iv_article_more:
                    moreClick(mAdapter.getData().get(position));
                    break;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            intoArticleInfo(mAdapter.getData().get(position));
        });
    }

    @Override
    protected void initData() {
        // The parsed bean is used right away, so the extra must hold label JSON.
        labelBean = GsonUtils.parse(getIntent().getStringExtra(LABEL_INFO), ArticleLabelBean.class);
        labelName = labelBean.labelName;
        labelId = labelBean.labelId;
        titleTv.setText("#" + labelName + "#");
        // Example: pageNum 0 requests page 0, success moves pageNum to 1, and the next load-more
        // asks for page 1.
        pageNum = startPage;
        loadData(pageNum);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The parameter shadows the pageNum field; callers pass the page to fetch.
     */
    private void loadData(int pageNum) {
        mPresenter.loadLabelVideo(labelId, pageNum);
    }

    private void intoAuthor(long authorId) {
        Intent intent = new Intent(this, AuthorActivity.class);
        intent.putExtra("author_id", authorId);
        startActivity(intent);
    }

    private void intoArticleInfo(LabelArticleBean bean) {
        Intent intent = new Intent(this, ArticleInfoActivity.class);
        intent.putExtra("article_id", bean.articleId);
        startActivity(intent);
    }

    /**
     * Builds share data from the article, including a share link that carries its articleId, and
     * shows MoreFragment with more than the share options.
     */
    private void moreClick(LabelArticleBean articleBean) {
        ShareBean shareBean = new ShareBean(true, 2, articleBean.articleId, articleBean.title,
                articleBean.getCover(), articleBean.articleDescribe,
                "http://video.example/view/h5/v1/share/videodetails?mid=" + articleBean.articleId,
                articleBean.articleChannel);
        MoreFragment moreFragment = MoreFragment.newInstance(shareBean);
        moreFragment.setOnlyShare(false);
        moreFragment.show(getSupportFragmentManager(), "more");
    }

    /**
     * For each RefreshArticleNumEvent, every row with the same articleId gets pvNum plus one and
     * is redrawn with the UPDATE_PV payload, so only its view-count text is rebound.
     */
    @Subscribe
    public void refreshVideoPVNum(RefreshArticleNumEvent event) {
        int len = mAdapter.getData().size();
        for (int i = 0; i < len; i++) {
            if (mAdapter.getData().get(i).articleId.equals(event.articleId)) {
                mAdapter.getData().get(i).pvNum++;
                mAdapter.notifyItemChanged(i, LabelArticleAdapter.UPDATE_PV);
            }
        }
    }

    @Override
    public void loadLabelArticleSuccess(List<LabelArticleBean> list, int pageNum) {
        // A zero delay ends any running refresh or load-more animation at once.
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // On the first page, old rows are dropped so that a reload replaces the list instead of
        // adding to it.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        // Three outcomes. With nothing at all, the empty layout shows and the end footer is hidden
        // (true). An empty later page ends loading but keeps the no-more footer. Otherwise the
        // rows are added and loading can go on.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(true);
            //获取空数据时显示的view
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        } else if (UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
        // Advances even after an empty page; for example, page 2 returning nothing leaves pageNum
        // at 3.
        this.pageNum++;
    }

    @Override
    public void loadLabelArticleFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With no rows, a tappable error layout is shown. With rows, the footer shows a load
        // failure and pageNum is left as it is, so a retry asks for the same page.
        if (mAdapter.getData().isEmpty()) {
            //获取error数据时显示的view
            View errorView = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            //设置error时点击重新加载
            errorView.setOnClickListener(v -> {
                // Reads the field when tapped; by then it has been reset to startPage below, so
                // the retry fetches the first page.
                loadData(pageNum);
            });
            mAdapter.setEmptyView(errorView);
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }
}
