/*
 * Shows a paged list of fans for the media id passed in the intent, loading pages through
 * FansPresenter and receiving results through the FansView callbacks. The field pageNum holds the
 * next page to request: initData starts it at startPage, each successful load advances it, and a
 * failed first load resets it. Tapping a row's relation icon sends a follow or unfollow request,
 * on one path after a confirm dialog. The resulting relation is written into the matching row
 * directly and through an EventBus event this activity also subscribes to, so register in initView
 * and unregister in onDestroy must stay paired.
 */
package com.wellelix.vmoiengs.ui.fans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.FansBean;
import com.wellelix.vmoiengs.event.RefreshRelationEvent;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.common.SelectDialog;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.utils.bar.MyBar;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FansActivity extends BaseActivity<FansPresenter> implements FansView {
    @BindView(R.id.rl_fans)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_fans)
    RecyclerView mRecyclerView;
    private FansAdapter mAdapter;
    /**
     * A success for this page replaces the list instead of appending to it.
     */
    private int startPage = 1;
    /**
     * Next page to request; it is advanced after every successful response.
     */
    private int pageNum;
    private long mediaId;
    public static final String FANS_MEDIA_ID = "fans_media_id";

    @Override
    protected FansPresenter createPresenter() {
        return new FansPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_fans;
    }

    @Override
    protected void preLoad() {
        MyBar.setStatusBarLightMode(this, -526345);
    }

    @OnClick(R.id.ic_fans_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Defaults to 0 when the intent carries no FANS_MEDIA_ID extra.
        mediaId = getIntent().getLongExtra(FANS_MEDIA_ID,0);
        // Pull-to-refresh is switched off and its header collapsed, so paging is driven by the
        // adapter's load-more footer.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new FansAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(startPage);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // pageNum already points past the last page loaded, so this fetches the following
            // page.
            loadData(pageNum);
        },mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.iv_fans_relation:
                    // Tapping the relation icon on one's own row does nothing.
                    if (mAdapter.getData().get(position).authorId==LoginManager.getMyMediaId()){
                        return;
                    }
                    // Any relation other than 1 asks for confirmation before unfollowing
                    if (mAdapter.getData().get(position).followRelation!=1){
                        showFollowDialog(position);
                    }else {
                        mPresenter.followAuthor(mAdapter.getData().get(position).authorId,0);
                    }
                    break;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            intoAuthor(mAdapter.getData().get(position));
        });
    }

    @Override
    protected void initData() {
        // The counter is set before the first request so loadFansSuccess can recognise page one
        // and load-more starts from the right page.
        pageNum = startPage;
        loadData(pageNum);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadData(int page) {
        mPresenter.loadFans(mediaId,page);
    }

    private void showFollowDialog(int position){
        SelectDialog.newInstance("确定不再关注 “" + mAdapter.getData().get(position).authorName + "” 吗？", "取消", "确认", null, () -> {
            // Confirming sends relation 1; position is read again at confirm time, so it refers to
            // whatever row sits at that index then.
            mPresenter.followAuthor(mAdapter.getData().get(position).authorId,1);
        }).show(getSupportFragmentManager(),"my_follow");
    }

    private void intoAuthor(FansBean bean){
        Intent intent = new Intent(this, AuthorActivity.class);
        intent.putExtra("author_id",bean.authorId);
        startActivity(intent);

    }

    @Subscribe
    public void refreshRelation(RefreshRelationEvent relationEvent){
        for (FansBean fansBean:mAdapter.getData()){
            if (fansBean.authorId==relationEvent.authorId){
                fansBean.followRelation=relationEvent.relationType;
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFansSuccess(List<FansBean> fansBeanList, int pageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A page-one result clears old rows first, so a reload never duplicates entries; pageNum
        // becomes 1 here and is advanced to 2 below.
        if (pageNum==startPage){
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum=pageNum;
        }
        // Nothing loaded at all shows the empty view and ends load-more; an empty later page ends
        // load-more but keeps the rows; otherwise rows are appended and the footer is ready for
        // the next page.
        if (UIUtils.listIsEmpty(mAdapter.getData())&&UIUtils.listIsEmpty(fansBeanList)){
            mAdapter.loadMoreEnd(true);
            View view = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(view);
        } else if (UIUtils.listIsEmpty(fansBeanList)){
            mAdapter.loadMoreEnd(false);
        }else {
            mAdapter.addData(fansBeanList);
            mAdapter.loadMoreComplete();
        }
        // Runs in every branch, even after an empty page.
        this.pageNum++;
    }

    @Override
    public void loadFansFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With no rows yet the error fills the list as a tappable retry view; with rows present
        // only the load-more footer shows the failure and pageNum is kept, so the same page is
        // retried.
        if (mAdapter.getData().isEmpty()){
            View netError = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            // The listener reads pageNum when tapped, so after the reset below it retries the
            // first page.
            netError.setOnClickListener(v -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mAdapter.setEmptyView(netError);
            pageNum=startPage;
            return;
        }
        mAdapter.loadMoreFail();
    }

    @Override
    public void followSuccess(long fansId, int relation) {
        // The direct call updates this list at once; the posted event reaches other subscribers,
        // and this activity too since it is registered.
        refreshRelation(new RefreshRelationEvent(fansId,relation));
        EventBus.getDefault().post(new RefreshRelationEvent(fansId,relation));
        // Any returned relation other than 1 is reported as a follow, 1 as an unfollow.
        UIUtils.showToast(relation!=1?"关注成功":"取消关注成功");
    }

    @Override
    public void followFail(long fansId, int relation) {
        UIUtils.showToast(relation!=1?"关注失败":"取消关注失败");
    }
}
