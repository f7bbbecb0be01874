/*
 * Shows the user's collected articles as a paged list and lets them pick several for deletion. The
 * activity asks CollectPresenter for pages, and loadSuccess or loadFail updates the adapter and
 * the pageNum counter that the next load-more uses. An edit toggle switches the adapter into
 * selection mode, where taps gather items into deleteList instead of opening the article.
 * Confirming the dialog sends that list to the presenter, and deleteCollectSuccess removes the
 * same objects from the adapter and leaves edit mode.
 */
package com.wellelix.vmoiengs.ui.collect;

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
import com.wellelix.vmoiengs.bean.MyCollectBean;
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

/**
 *  CollectActivity 我的收藏
 */

public class CollectActivity extends BaseActivity<CollectPresenter> implements CollectView {

    /**
     * Index of the first page. A response carrying this page number replaces the list instead of
     * appending to it.
     */
    private int startPage = 0;
    /**
     * Next page to request on load-more. It advances by one after every successful response,
     * including empty ones.
     */
    private int pageNum;

    private CollectAdapter mAdapter;

    @BindView(R.id.rv_collect)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_collect)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_collect_edit)
    MyFontTextView editTv;

    @BindView(R.id.fl_delete)
    FrameLayout deleteLayout;

    private boolean isEdit = false;

    /**
     * Items picked in edit mode. The list is created when edit mode starts, so it is null before
     * the first edit toggle.
     */
    private List<MyCollectBean> deleteList;

    @OnClick({R.id.ic_collect_back,R.id.tv_collect_edit,R.id.tv_collect_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ic_collect_back:
                finish();
                break;
            case R.id.tv_collect_edit:

                // Leaving edit mode clears every item's selection flag and the pick list, so
                // re-entering starts with nothing selected.
                if(isEdit){
                    isEdit = false;

                    for (MyCollectBean bean:mAdapter.getData()) {
                        bean.isSelected = false;
                    }
                    deleteList.clear();
                    editTv.setText("编辑");
                    deleteLayout.setVisibility(View.GONE);
                }else {
                    isEdit = true;

                    deleteList = new ArrayList<>();
                    editTv.setText("取消");
                    deleteLayout.setVisibility(View.VISIBLE);
                }

                // The adapter keeps its own copy of the mode, so it must be updated and redrawn to
                // show or hide the check marks.
                mAdapter.setEdit(isEdit);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_collect_delete:

                // The confirm dialog opens only when at least one item is picked.
                if(!UIUtils.listIsEmpty(deleteList)){
                    showCollectDialog();
                }
                break;
        }
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void preLoad() {
        MyBar.setStatusBarLightMode(this, 0xfff7f7f7);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // Starts with no data; items arrive through loadSuccess.
        mAdapter = new CollectAdapter(null);

        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {


        // A refresh reloads from the first page, which loadSuccess treats as a replace.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> loadData(startPage));

        // Load-more requests pageNum, the page after the last successful one.
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum),mRecyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // In edit mode, a tap toggles the item's flag and its membership in deleteList
            // together, keeping the two in step. Outside edit mode, the tap opens the article.
            if(isEdit){
                if(mAdapter.getData().get(position).isSelected){
                    mAdapter.getData().get(position).isSelected=false;
                    deleteList.remove(mAdapter.getData().get(position));
                }else {
                    deleteList.add(mAdapter.getData().get(position));
                    mAdapter.getData().get(position).isSelected = true;
                }

                mAdapter.notifyDataSetChanged();
            }else {
                intoArticle(mAdapter.getData().get(position));
            }

        });
    }

    @Override
    protected void initData() {

        // The initial load starts from the first page. For example, with startPage 0, a success
        // here moves pageNum to 1 for the first load-more.
        pageNum = startPage;
        loadData(pageNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void loadData(int pageNum) {
        mPresenter.getCollect(pageNum);
    }

    private void showCollectDialog() {
        // Passes the activity's own deleteList, which the presenter hands back on success.
        SelectDialog selectDialog = SelectDialog.newInstance("确定删除已选内容？", "取消", "确认", null, () -> {
            mPresenter.deleteCollect(deleteList);

        });
        selectDialog.show(getSupportFragmentManager(), "my_follow");
    }
    private void intoArticle(MyCollectBean item) {

        Intent intent = new Intent(this, ArticleInfoActivity.class);
        intent.putExtra("article_id", item.articleId);
        startActivity(intent);
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_collect;
    }

    @Override
    public void loadSuccess(List<MyCollectBean> list, int startPage) {

        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);

        // A response for the first page wipes the existing rows and resets pageNum before the
        // increment below, so after a refresh pageNum is startPage + 1.
        if (startPage == this.startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            pageNum = startPage;
        }

        // If nothing is shown and nothing was received, paging ends and the empty layout appears.
        // If nothing was received but rows exist, paging ends and the rows stay. Otherwise the
        // items are appended and more loads are allowed.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)) {

            mAdapter.loadMoreEnd(true);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        } else if(UIUtils.listIsEmpty(list)){
            mAdapter.loadMoreEnd(false);
        }else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
        // Runs for every branch, so an empty page still advances the counter.
        pageNum++;
    }

    @Override
    public void loadFail() {

        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);

        // With no rows, the error layout becomes a tap-to-retry. pageNum is reset to startPage,
        // and the click reads pageNum at tap time, so the retry requests the first page.
        if (mAdapter.getData().isEmpty()) {
            View emptyView = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            emptyView.setOnClickListener(v -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mAdapter.setEmptyView(emptyView);
            pageNum = startPage;
        } else {
            // With rows present, only the load-more footer shows the failure. pageNum is
            // unchanged, so retrying asks for the same page.
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void deleteCollectSuccess(List<MyCollectBean> deleteBeanList) {
        for (MyCollectBean bean:mAdapter.getData()) {
            bean.isSelected = false;
        }
        // deleteBeanList is the same object as deleteList, so it has to be used here before
        // deleteList.clear() below empties it; clearing first would remove nothing.
        mAdapter.getData().removeAll(deleteBeanList);
        isEdit = false;

        deleteList.clear();
        editTv.setText("编辑");
        deleteLayout.setVisibility(View.GONE);

        mAdapter.setEdit(isEdit);
        mAdapter.notifyDataSetChanged();

        UIUtils.showToast("删除成功");

    }

    @Override
    public void deleteCollectFail() {
        UIUtils.showToast("删除失败");
    }
}
