/*
 * Shows a paged list of followed authors for the media id passed in the launching intent, and lets
 * the user follow, unfollow or open an author. Page loads and follow requests go through
 * MyFollowPresenter, which answers on the MyFollowView callbacks. loadMyFollowSuccess appends rows
 * and advances the shared pageNum, which the adapter's load-more listener then requests. Follow
 * results update the row in place and are also broadcast on EventBus, to which this screen
 * subscribes between initView and onDestroy. setListener needs the adapter created in initView.
 */
package com.wellelix.vmoiengs.ui.myfollow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.MyFollowBean;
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

/**
 * @function 我的关注页面
 */
public class MyFollowActivity extends BaseActivity<MyFollowPresenter> implements MyFollowView {

    public static final String FOLLOW_MEDIA_ID = "follow_media_id";
    /**
     * startPage is the first page index (0). pageNum is the next page the load-more listener will
     * request, and each successful load advances it.
     */
    private int startPage = 0, pageNum;
    private long mediaId;
    private MyFollowAdapter mAdapter;

    @BindView(R.id.rl_follow)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_follow)
    RecyclerView mRecyclerView;


    @Override
    protected MyFollowPresenter createPresenter() {
        return new MyFollowPresenter();
    }

    @Override
    protected void preLoad() {
        //改变状态栏文字 亮色模式
        MyBar.setStatusBarLightMode(this, -526345);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // A missing extra gives 0, which is still sent as the media id.
        mediaId = getIntent().getLongExtra(FOLLOW_MEDIA_ID, 0);
        // Pull-down refresh is disabled and its header collapsed, so new pages come from the
        // adapter's load-more instead.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // The adapter starts with no data; rows arrive through loadMyFollowSuccess.
        mAdapter = new MyFollowAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void setListener() {
        // A refresh always reloads from startPage, which clears the list on success. Load-more
        // asks for the page held in pageNum.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        //关注
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the follow icon is handled, and tapping your own entry does nothing. A relation
            // of 1 sends followType 0 (follow) right away. Any other value asks for confirmation
            // first and sends 1 (unfollow) from the dialog.
            if (view.getId() == R.id.iv_follow_relation) {
                //判断是自己就不能关注
                if (mAdapter.getData().get(position).authorId == LoginManager.getMyMediaId())
                    return;
                //判断关注关系
                if (mAdapter.getData().get(position).followRelation == 1) {
                    mPresenter.followAuthor(mAdapter.getData().get(position).authorId, 0);
                } else {
                    //已关注就二次弹窗确认取消关注
                    showFollowDialog(position);
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> intoAuthor(mAdapter.getData().get(position)));
    }

    @Override
    protected void initData() {
        // The first load requests page 0; on success pageNum becomes 1.
        pageNum = startPage;
        loadData(pageNum);
    }

    @Override
    public void onDestroy() {
        // Matches the register in initView, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * @function 获取我的关注列表
     */
    private void loadData(int pageNum) {
        mPresenter.loadMyFollow(mediaId, pageNum);
    }

    /**
     * @param position 关注position
     * @function 关注二次弹窗
     */
    private void showFollowDialog(int position) {
        // The confirm lambda looks the row up by position when the button is pressed, not when the
        // dialog opens.
        SelectDialog.newInstance("确定不再关注 “" + mAdapter.getData().get(position).authorName + "” 吗？"
                , "取消", "确认", null, () -> mPresenter.followAuthor(mAdapter.getData().get(position).authorId, 1)).show(getSupportFragmentManager(), "my_follow");
    }



    /**
     * @function 跳转到作者界面
     */
    private void intoAuthor(MyFollowBean followBean) {
        Intent it = new Intent(this, AuthorActivity.class);
        // The author id is passed under the key author_id.
        it.putExtra("author_id", followBean.authorId);
        startActivity(it);
    }

    /**
     * @param tribeEvent 刷新
     * @function 关注、取消关注后刷新
     */
    @Subscribe
    public void refreshRelation(RefreshRelationEvent tribeEvent) {
        // Only the first row with a matching authorId is changed; the whole list is then redrawn.
        for (MyFollowBean item : mAdapter.getData()) {
            //刷新关注状态
            if (item.authorId == tribeEvent.authorId) {
                item.followRelation = tribeEvent.relationType;
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ic_follow_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void loadMyFollowSuccess(List<MyFollowBean> myFollowBeanList, int pageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A result for startPage replaces the list: rows are cleared and pageNum is reset before
        // adding. Example: a refresh loads page 0 while pageNum is 3. After this block pageNum is
        // 0, and the final increment leaves it at 1.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        // When nothing is shown and nothing came back, paging ends with the end footer hidden
        // (true) and the empty layout is shown.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(myFollowBeanList)) {
            mAdapter.loadMoreEnd(true);
            View notDocView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(notDocView);
        } else {
            // An empty later page marks the end of the list; false keeps the end footer visible.
            if (UIUtils.listIsEmpty(myFollowBeanList)) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.addData(myFollowBeanList);
                mAdapter.loadMoreComplete();
            }
        }
        // Runs on every success, even for an empty page, so the next load-more asks for the
        // following page.
        this.pageNum += 1;
    }

    @Override
    public void loadMyFollowFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With nothing shown, the error layout replaces the list. pageNum is reset after the
        // listener is set, and the listener reads the field when tapped, so a retry loads
        // startPage.
        if (mAdapter.getData().isEmpty()) {
            View error = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            error.setOnClickListener(v -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mAdapter.setEmptyView(error);
            pageNum = startPage;
        } else {
            // With rows already shown, only the load-more footer reports the failure. pageNum is
            // unchanged, so retrying asks for the same page.
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void followSuccess(long authorId, int relationType) {
        // Updates this list directly, then posts the same change so other subscribers can update.
        // This screen is also registered, so it receives the post and applies the same update
        // again.
        refreshRelation(new RefreshRelationEvent(authorId, relationType));
        EventBus.getDefault().post(new RefreshRelationEvent(authorId, relationType));
        // relationType is the value the server returned; 1 reports an unfollow, anything else a
        // follow.
        UIUtils.showToast(relationType != 1 ? "关注成功" : "取消关注成功");
    }

    @Override
    public void followFail(long authorId, int relationType) {
        // Here relationType is the followType that was sent, so 1 means an unfollow request
        // failed.
        UIUtils.showToast(relationType != 1 ? "关注失败" : "取消关注失败");
    }


}
