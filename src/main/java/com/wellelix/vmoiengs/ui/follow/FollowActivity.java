/*
 * Shows a paged list of the authors followed by the media id passed in the intent. The user can
 * toggle following each author or open that author's page. Pages come from
 * FollowPresenter.loadFollow and arrive in loadFollowSuccess, which resets the list on the start
 * page and advances pageNum after every successful load. Follow toggles go through followAuthor;
 * on success the row is updated locally and a RefreshRelationEvent is posted on EventBus. This
 * activity registers for that event in initView and unregisters in onDestroy, so toggles made on
 * other screens update its rows.
 */
package com.wellelix.vmoiengs.ui.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.FollowBean;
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

public class FollowActivity extends BaseActivity<FollowPresenter> implements FollowView {

    public static final String FOLLOW_MEDIA_ID = "follow_media_id";
    @BindView(R.id.rl_follow)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_follow)
    RecyclerView mRecyclerView;
    /**
     * Next page to request; it starts at startPage and grows by one after each successful load.
     */
    private int pageNum;
    private int startPage = 0;
    private FollowAdapter mAdapter;
    private long mediaId;

    @OnClick(R.id.ic_follow_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected FollowPresenter createPresenter() {
        return new FollowPresenter();
    }

    @Override
    protected void preLoad() {
        MyBar.setStatusBarLightMode(this, 0xFFF7F7F7);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // A missing extra yields 0 as the media id sent to loadFollow.
        mediaId = getIntent().getLongExtra(FOLLOW_MEDIA_ID, 0);
        // Pull-to-refresh is disabled and its header collapsed, so paging only moves forward
        // through load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new FollowAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        // Load-more requests the page held in pageNum, which loadFollowSuccess has already
        // advanced past the last loaded page.
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_follow_relation:
                    // Tapping the relation icon on one's own entry does nothing.
                    if (mAdapter.getData().get(position).authorId == LoginManager.getMyMediaId()){
                        return;
                    }
                    // The requested type depends on the current relation: a row with
                    // followRelation 1 sends 0, and any other value sends 1.
                    if (mAdapter.getData().get(position).followRelation != 1) {
                        mPresenter.followAuthor(mAdapter.getData().get(position).authorId, 1);
                    } else {
                        mPresenter.followAuthor(mAdapter.getData().get(position).authorId, 0);
                    }
                    break;
                default:
                    break;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            intoAuthor(mAdapter.getData().get(position));
        });
    }

    @Override
    protected void initData() {
        //加载关注列表
        pageNum = startPage;
        loadData(pageNum);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadData(int pageNum) {
        mPresenter.loadFollow(mediaId, pageNum);
    }

    private void showFollowDialog(int position) {
        SelectDialog.newInstance("确定不再关注 “" + mAdapter.getData().get(position).authorName + "” 吗？", "取消", "确认", null, () -> {
            mPresenter.followAuthor(mAdapter.getData().get(position).authorId, 1);
        }).show(getSupportFragmentManager(), "my_follow");
    }

    private void intoAuthor(FollowBean bean) {
        Intent intent=new Intent(this, AuthorActivity.class);
        intent.putExtra("author_id",bean.authorId);
        startActivity(intent);
    }

    /**
     * 刷新关注数据
     */
    @Subscribe
    public void refreshRelation(RefreshRelationEvent event) {
        // Only the first row with a matching author id is changed, then the whole list is redrawn.
        for (FollowBean bean : mAdapter.getData()) {
            if (bean.authorId == event.authorId) {
                bean.followRelation = event.relationType;
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFollowSuccess(List<FollowBean> list, int pageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A start-page result replaces the list rather than being appended to it.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        // There are three cases. If nothing was loaded and nothing came back, load-more ends and
        // the empty view is shown. If a later page comes back empty, load-more ends with its end
        // view visible. Otherwise the rows are appended.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)) {
            //空页面
            mAdapter.loadMoreEnd(true);
            View empty = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(empty);
        } else if (UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
        // The counter advances even for an empty page; for example, the first load of page 0
        // leaves pageNum at 1, so the next load-more asks for page 1.
        this.pageNum += 1;
    }

    @Override
    public void loadFollowFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With no rows, the error view becomes the empty view, and tapping it reloads whatever
        // pageNum holds at click time, which is reset to startPage just below. With rows already
        // shown, only the load-more footer reports the failure and pageNum is kept, so a retry
        // asks for the same page.
        if (mAdapter.getData().isEmpty()) {
            //报错页面
            View failV = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            failV.setOnClickListener(view -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            mAdapter.setEmptyView(failV);
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void followSuccess(long authorId, int relationType) {
        // Updates this list at once, then posts the event for other subscribers; this activity is
        // registered too, so it receives the same values again.
        refreshRelation(new RefreshRelationEvent(authorId, relationType));
        EventBus.getDefault().post(new RefreshRelationEvent(authorId, relationType));
        UIUtils.showToast(relationType == 1 ? "取消关注成功" : "关注成功");
    }

    @Override
    public void followFail(long authorId, int relationType) {
        // The toast wording is chosen from the requested type, because the failure callback
        // carries no value from the server.
        UIUtils.showToast(relationType == 1 ? "取消关注失败" : "关注失败");
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_follow;
    }
}
