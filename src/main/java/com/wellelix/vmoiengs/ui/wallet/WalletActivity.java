/*
 * Shows the wallet: the balance, a paged list of red packets that can be claimed one at a time,
 * and the entry point to withdrawal. Each action goes to WalletPresenter, whose replies come back
 * through the WalletView methods here. The shared mWalletInfoBean is set by a wallet info reply
 * and then changed in place by claims and withdrawal checks. Withdrawal runs as a chain: check
 * permission, start WeChat authorization, receive the code as a WXCodeEvent, exchange it for user
 * info, then open DrawingsActivity.
 */
package com.wellelix.vmoiengs.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.RedPacketBean;
import com.wellelix.vmoiengs.bean.WXInfoBean;
import com.wellelix.vmoiengs.bean.WalletInfoBean;
import com.wellelix.vmoiengs.event.RefreshWalletEvent;
import com.wellelix.vmoiengs.event.WXCodeEvent;
import com.wellelix.vmoiengs.ui.wallet.drawings.DrawingsActivity;
import com.wellelix.vmoiengs.ui.wallet.history.RedPacketHistoryActivity;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.wellelix.vmoiengs.utils.PhoneUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.utils.WxManager;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletView {

    @BindView(R.id.tv_wallet_title)
    MyFontTextView titleTv;
    @BindView(R.id.tv_wallet_history)
    MyFontTextView historyBtn;
    @BindView(R.id.tv_wallet_money)
    MyFontTextView moneyTv;
    @BindView(R.id.tv_wallet_money_tip)
    MyFontTextView moneyTipTv;
    @BindView(R.id.tv_wallet_drawings)
    MyFontTextView drawingsBtn;
    @BindView(R.id.tv_wallet_drawings_tip)
    MyFontTextView drawingsTipTv;
    @BindView(R.id.tv_wallet_red_packet_num)
    MyFontTextView redPacketNumTv;
    @BindView(R.id.rv_wallet_red_packet)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_wallet_empty)
    MyFontTextView emptyView;

    private RedPacketAdapter mAdapter;
    /**
     * Holds the null value until getWalletInfoSuccess runs, after which claims and withdrawal
     * checks change its money and drawingsAble fields in place.
     */
    private WalletInfoBean mWalletInfoBean;
    /**
     * Page number of the first request; a reply for this page replaces the whole list.
     */
    private int startPage = 0;
    /**
     * Next page that load more requests; it is set to the first page when that page arrives,
     * incremented after every successful reply, and reset when a failure finds the list empty.
     */
    private int pageNum;

    @OnClick({
            R.id.ic_wallet_back,
            R.id.tv_wallet_drawings,
            R.id.tv_wallet_history
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_wallet_back:
                finish();
                break;
            case R.id.tv_wallet_drawings:
                //提现
                mPresenter.checkDrawingsAble(true);
                break;
            case R.id.tv_wallet_history:
                showHistory();
                break;

            default:
                break;
        }
    }


    @Override
    protected int getRootView() {
        return R.layout.activity_wallet;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the two subscriber methods receive
        // WeChat code and wallet refresh events only while this screen exists.
        EventBus.getDefault().register(this);
        titleTv.setTypeface(AppManager.typeface85);
        historyBtn.setTypeface(AppManager.typeface55);
        moneyTv.setTypeface(AppManager.typeface85);
        moneyTipTv.setTypeface(AppManager.typeface55);
        drawingsBtn.setTypeface(AppManager.typeface55);
        drawingsTipTv.setTypeface(AppManager.typeface55);
        redPacketNumTv.setTypeface(AppManager.typeface85);
        // Stays disabled until wallet info has arrived and a check allows withdrawal with a
        // balance of at least 100.
        drawingsBtn.setEnabled(false);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // A null list makes the adapter library start from its own empty list, which
        // loadRedPacketSuccess clears and appends to.
        mAdapter = new RedPacketAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // Requests the page held in pageNum, which loadRedPacketSuccess has already moved past the
        // last page received.
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips packets already claimed (status 1), the same rule the adapter uses to hide
                // this button.
                if (view.getId() == R.id.tv_red_packet_get && mAdapter.getData().get(position).status != 1) {
                    //获取红包
                    mPresenter.getRedPacket(mAdapter.getData().get(position).id);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Wallet info and the first page are requested independently, so their replies may arrive
        // in either order.
        mPresenter.getWalletInfo();
        loadData(startPage);
    }

    private void loadData(int startPage) {
        mPresenter.loadRedPacket(startPage);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void getWXCode(WXCodeEvent event) {
        // An empty code ends the loading state started by intoWXAuthorization and reports failure
        // without calling the server.
        if (TextUtils.isEmpty(event.code)) {
            dismissLoading();
            UIUtils.showToast("微信授权失败，请重试");
        } else {
            mPresenter.getWXInfo(event.code);
        }
    }

    @Subscribe
    public void updateWalletInfo(RefreshWalletEvent event) {
        // Only flagged events reload wallet info, and the reload also reruns the withdrawal check
        // with into set to false.
        if (event.isRefresh) {
            mPresenter.getWalletInfo();
        }

    }

    @Override
    public void getWalletInfoSuccess(WalletInfoBean walletInfoBean) {
        // The reply has to be stored first, because the check started next reads and writes this
        // object in checkDrawingsAbleSuccess.
        mWalletInfoBean = walletInfoBean;
        moneyTv.setText(UIUtils.getMoney(mWalletInfoBean.money));
        //检查是否可以提现
        mPresenter.checkDrawingsAble(false);
    }

    @Override
    public void getWalletInfoFail() {
        drawingsBtn.setEnabled(false);
    }

    @Override
    public void loadRedPacketSuccess(List<RedPacketBean> beanList, int count, int pageNum) {
        // Only a first-page reply clears the list, resets the counter and updates the
        // received-count text, while later pages are appended.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
            redPacketNumTv.setText(String.format("已收到%d个红包", count));
        }
        // There are three outcomes: nothing loaded at all shows the empty view and ends paging; an
        // empty later page ends paging and keeps the list; otherwise the items are appended. For
        // example, page 0 with 20 items leaves pageNum at 1, and an empty page 1 then ends paging
        // with pageNum at 2.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(beanList)) {
            mAdapter.loadMoreEnd(true);
            emptyView.setVisibility(View.VISIBLE);
        } else if (UIUtils.listIsEmpty(beanList)) {
            emptyView.setVisibility(View.GONE);
            mAdapter.loadMoreEnd(false);
        } else {
            emptyView.setVisibility(View.GONE);
            mAdapter.addData(beanList);
            mAdapter.loadMoreComplete();
        }
        this.pageNum++;
    }

    @Override
    public void loadRedPacketFail() {
        // With nothing shown, the counter returns to the first page; otherwise it is left as is,
        // so retrying load more asks for the same page.
        if (mAdapter.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            this.pageNum = startPage;
        } else {
            emptyView.setVisibility(View.GONE);
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void getRedPacketSuccess(String id) {
        // Stops at the first packet with a matching id; an id that is not in the list changes
        // nothing.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).id.equals(id)) {
                // Status 1 swaps the claim button for the claimed layout the next time the row is
                // bound.
                mAdapter.getData().get(i).status = 1;
                mAdapter.notifyDataSetChanged();
                if (mWalletInfoBean != null) {
                    // The balance is raised locally without fetching wallet info again. For
                    // example, 80 plus a 30 packet gives 110, which enables withdrawal if
                    // drawingsAble is true.
                    mWalletInfoBean.money += mAdapter.getData().get(i).money;
                    moneyTv.setText(UIUtils.getMoney(mWalletInfoBean.money));
                    drawingsBtn.setEnabled(mWalletInfoBean.drawingsAble && mWalletInfoBean.money >= 100);
                }
                showPacket(mAdapter.getData().get(i));
                break;
            }
        }
    }

    @Override
    public void getRedPacketFail() {
        UIUtils.showToast("红包领取失败，请重试");
    }

    @Override
    public void checkDrawingsAbleSuccess(boolean yes, boolean into) {
        // Stores the answer on the shared wallet info, then applies the same rule of at least 100
        // that a claim uses.
        mWalletInfoBean.drawingsAble = yes;
        drawingsBtn.setEnabled(mWalletInfoBean.drawingsAble && mWalletInfoBean.money >= 100);
        // Authorization starts only when the answer is yes and the check came from the withdrawal
        // button; the check made after loading wallet info passes false.
        if (mWalletInfoBean.drawingsAble && into) {
            //可以提现,进行授权
            intoWXAuthorization();
        }
    }

    @Override
    public void checkDrawingsAbleFail() {
        UIUtils.showToast("请求失败，请重试");
    }

    @Override
    public void getWXInfoSuccess(WXInfoBean wxInfoBean) {
        dismissLoading();
        Intent it = new Intent(this, DrawingsActivity.class);
        // The WeChat info is serialized to a string by GsonUtils, and the current balance is
        // passed along with it.
        it.putExtra("drawings_wx_info", GsonUtils.parseString(wxInfoBean));
        it.putExtra("drawings_money", mWalletInfoBean.money);
        startActivity(it);
    }

    @Override
    public void getWXInfoFail() {
        dismissLoading();
        UIUtils.showToast("微信授权失败，请重试");
    }

    /**
     * 跳转红包详情dialog
     */
    public void showPacket(RedPacketBean bean) {
        // The empty callback means the dialog's look button only closes it.
        RedPacketDialog.newInstance(bean.title, bean.money, () -> {
        }).show(getSupportFragmentManager(), "red_packet");
    }

    /**
     * 历史记录
     */
    public void showHistory() {
        goActivity(RedPacketHistoryActivity.class);
    }

    /**
     * 进入微信授权
     */
    private void intoWXAuthorization() {
        // Returns before the loading state is shown, so there is nothing to dismiss when WeChat is
        // missing.
        if (!PhoneUtils.isWeChatAvailable(this)) {
            UIUtils.showToast("您的设备没有安装微信，请先安装");
            return;
        }
        // Stays visible until a WXCodeEvent with an empty code arrives or the getWXInfo request
        // succeeds or fails.
        showLoading("授权中...");
        WxManager.newInstance().regToWx(this);
        WxManager.newInstance().sendResp();
    }
}
