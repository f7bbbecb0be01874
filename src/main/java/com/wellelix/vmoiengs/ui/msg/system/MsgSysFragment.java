/*
 * Lists system messages page by page in a full-screen dialog. On open it stores the current time
 * under the last_time key, posts a RedRefreshEvent for the system type, and requests page 1
 * through MsgSysPresenter. The presenter answers with loadSysMsgSuccess or loadSysMsgFail. pageNum
 * is the shared cursor that holds the next page to request. It moves forward on each success and
 * goes back to startPage when a failure leaves the list empty.
 */
package com.wellelix.vmoiengs.ui.msg.system;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.bean.MsgSysBean;
import com.wellelix.vmoiengs.event.RedRefreshEvent;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgSysFragment extends BaseDialogFragment<MsgSysPresenter> implements MsgSysView {

    @BindView(R.id.ic_msg_sys_back)
    ImageView icFeedbackBack;
    @BindView(R.id.rl_msg_system)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_msg_system)
    RecyclerView mRecyclerView;

    private MsgSysAdapter mAdapter;
    /**
     * The first page number. A success for this page replaces the list instead of appending to it.
     */
    private int startPage = 1;
    private int pageNum;
    /**
     * Set only by newInstance and not restored when the dialog is recreated; the layout manager is
     * built with it.
     */
    private Context mContext;

    public static MsgSysFragment newInstance(FragmentActivity mContext) {
        MsgSysFragment fragment = new MsgSysFragment();
        fragment.mContext = mContext;
        return fragment;
    }

    @OnClick({R.id.ic_msg_sys_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_msg_sys_back:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature(Window.FEATURE_NO_TITLE)必须写在
        // super.onActivityCreated(savedInstanceState)之前否则会崩溃
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_msg_sys;
    }

    @Override
    protected MsgSysPresenter createPresenter() {
        return new MsgSysPresenter();
    }

    /**
     * 初始化列表
     */
    @Override
    protected void initView() {
        // Pull-down refresh is switched off and its header collapsed to zero height, so no
        // pull-down header shows.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0f);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new MsgSysAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(startPage));
        // Load more asks for pageNum, the page after the last one that loaded.
        mAdapter.setOnLoadMoreListener(() -> {
            loadData(pageNum);
        }, mRecyclerView);
    }

    @Override
    protected void initData() {
        //把当前时间存到本地
        SPUtils.getInstance("last_time").put("last_time", System.currentTimeMillis());
        //打消小红点
        EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_SYS, false));
        pageNum = startPage;
        loadData(pageNum);
    }

    private void loadData(int page) {
        mPresenter.loadSysMsg(page);
    }

    @Override
    public void loadSysMsgSuccess(List<MsgSysBean> msgSysBeanList, final int page) {
        // Both indicators are stopped because either a refresh or a load-more may be the pending
        // request.
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A first-page result clears the list and resets the cursor before the new items are
        // placed.
        if (page == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            pageNum = page;
        }
        // Example: page 1 returns 10 items, so they are added and pageNum becomes 2. If page 2
        // then returns none, loadMoreEnd(false) shows the end footer and pageNum still moves on to
        // 3.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(msgSysBeanList)) {
            //第一页就加载完说明已经没有更多数据
            mAdapter.loadMoreEnd(true);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        } else if (UIUtils.listIsEmpty(msgSysBeanList)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(msgSysBeanList);
            mAdapter.loadMoreComplete();
        }
        pageNum++;
    }

    @Override
    public void loadSysMsgFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With nothing on screen, a tappable network-error view replaces the list. The tap runs
        // after the cursor reset below, so it retries page 1.
        if (mAdapter.getData().isEmpty()) {
            View emptyView = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            emptyView.setOnClickListener(v -> {
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mAdapter.setEmptyView(emptyView);
            pageNum = startPage;
        } else {
            // With items already shown, only the load-more footer is marked failed. pageNum is
            // unchanged, so a retry asks for the same page.
            mAdapter.loadMoreFail();
        }
    }
}
