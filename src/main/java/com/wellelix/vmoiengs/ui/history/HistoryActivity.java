/*
 * Shows the user's reading history as a paged list, opens an article when a row is tapped, and
 * lets the user pick rows and delete them after a confirm dialog. The activity asks
 * HistoryPresenter for a page. The presenter answers through loadSuccess or loadFail, which fill
 * the adapter and advance the page counter. Edit mode lives in isEdit and is copied into the
 * adapter with setEdit. Picked rows are tracked both in deleteList and in each bean's isSelected
 * flag, so the two must change together.
 */
package com.wellelix.vmoiengs.ui.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.MyHistoryBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.common.SelectDialog;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.utils.bar.MyBar;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity<HistoryPresenter> implements HistoryView {
    @BindView(R.id.rv_history)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_history)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_history_edit)
    MyFontTextView editTv;
    private HistoryAdapter mAdapter;
    /**
     * Index of the first page; a result for this page replaces the shown rows instead of being
     * appended.
     */
    private int startPage = 0;
    /**
     * Next page to request. loadSuccess adds one after every result, so once page 0 arrives,
     * load-more asks for page 1.
     */
    private int pageNum;
    private boolean isEdit = false;
    @BindView(R.id.fl_delete)
    FrameLayout deleteLayout;

    /**
     * Rows picked for deletion. It stays null until the edit button is first pressed, so code that
     * uses it relies on edit mode having been entered.
     */
    private List<MyHistoryBean> deleteList;

    @Override
    protected int getRootView() {
        return R.layout.activity_history;
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    @Override
    protected void preLoad() {
        MyBar.setStatusBarLightMode(this, 0xFFF7F7F7);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pull-to-refresh is off and its header is collapsed, so the list only grows through the
        // adapter's load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new HistoryAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        // Load-more requests pageNum, the page after the last one that arrived.
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // in edit mode a click toggles the item's selection, otherwise it opens the article
            if(isEdit){
                if(mAdapter.getData().get(position).isSelected){
                    mAdapter.getData().get(position).isSelected=false;
                    deleteList.remove(mAdapter.getData().get(position));
                }else {
                    deleteList.add(mAdapter.getData().get(position));
                    mAdapter.getData().get(position).isSelected=true;
                }
                // A full rebind redraws the tapped row's checkbox from its new isSelected value.
                mAdapter.notifyDataSetChanged();
            }else {
                intoArticle(mAdapter.getData().get(position));
            }

        });

    }

    @Override
    protected void initData() {
        // Resetting the counter makes the first result count as a fresh first page.
        pageNum = startPage;
        loadData(pageNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ic_history_back, R.id.tv_history_edit,R.id.tv_history_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_history_back:
                finish();
                break;
            case R.id.tv_history_edit:
                // Leaving edit mode clears each picked bean's isSelected flag before emptying the
                // list, so no stale ticks show next time.
                if(isEdit){
                    isEdit=false;
                    for(MyHistoryBean bean:deleteList){
                        bean.isSelected=false;
                    }
                    deleteList.clear();
                    editTv.setText("编辑");
                    deleteLayout.setVisibility(View.GONE);
                }else {
                    isEdit=true;
                    deleteList=new ArrayList<>();
                    editTv.setText("取消");
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                // The adapter needs the flag to show or hide each row's checkbox, and the full
                // rebind applies it to every visible row.
                mAdapter.setEdit(isEdit);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_history_delete:
                if(!UIUtils.listIsEmpty(deleteList)){
                    showHistoryDialog();
                }
                break;

        }
    }



    private void showHistoryDialog() {
        // The confirm action passes deleteList itself to the presenter, which hands the same list
        // back to deleteHistorySuccess.
        SelectDialog.newInstance("确定删除已选内容？", "取消", "确认",
                null, () -> {
                    //删除已选列表
                    mPresenter.deleteHistory(deleteList);
                }).show(getSupportFragmentManager(), "my_history");
    }

    private void intoArticle(MyHistoryBean bean) {
        Intent intent = new Intent(this, ArticleInfoActivity.class);
        intent.putExtra("article_id", bean.articleId);
        startActivity(intent);
    }

    private void loadData(int startPage) {
        mPresenter.loadHistory(startPage);
    }

    @Override
    public void loadSuccess(List<MyHistoryBean> list, int pageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A first-page result drops the rows already shown. For example, with startPage 0, a
        // page-0 result clears the list before anything is added.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        // Three cases. Nothing shown and nothing returned shows the empty view and ends load-more.
        // An empty page after earlier rows only ends load-more. Otherwise the rows are appended.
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
        // This runs in every case, including an empty page, so the next load-more asks for the
        // following page.
        this.pageNum++;
    }

    @Override
    public void loadFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With no rows shown, the error view takes the list's place and the counter goes back to
        // the first page, so a tap on it retries from page 0. With rows shown, only the load-more
        // footer reports the failure.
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
    public void deleteHistorySuccess(List<MyHistoryBean> deleteBeanList) {
        // Flags are cleared on every row before the deleted beans are removed by equality.
        for(MyHistoryBean bean:mAdapter.getData()){
            bean.isSelected=false;
        }
        mAdapter.getData().removeAll(deleteBeanList);
        isEdit=false;
        deleteList.clear();
        editTv.setText("编辑");
        deleteLayout.setVisibility(View.GONE);
        mAdapter.setEdit(isEdit);
        mAdapter.notifyDataSetChanged();
        UIUtils.showToast("删除成功");
    }

    @Override
    public void deleteHistoryFail() {
        UIUtils.showToast("删除失败");
    }
}
