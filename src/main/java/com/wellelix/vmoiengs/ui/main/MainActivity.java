/*
 * Hosts three tab fragments that are all added once and then only shown or hidden, so each keeps
 * its state while another tab is in front. initView builds the tabs and fragments and registers
 * with EventBus, setListener wires the tab clicks, and initData starts the presenter requests
 * whose answers come back through the MainView callbacks below. EventBus events switch tabs, redo
 * the chat sign-in and toggle the Mine red dot, and selectTab is the one place that changes the
 * visible fragment and keeps currentTab in step.
 */
package com.wellelix.vmoiengs.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;
import com.wellelix.vmoiengs.bean.CheckVersionResponse;
import com.wellelix.vmoiengs.event.MainRefreshEvent;
import com.wellelix.vmoiengs.event.RedRefreshEvent;
import com.wellelix.vmoiengs.event.RefreshAuthorInfoEvent;
import com.wellelix.vmoiengs.event.RefreshJMLoginEvent;
import com.wellelix.vmoiengs.ui.common.SelectDialog;
import com.wellelix.vmoiengs.ui.home.HomeFragment;
import com.wellelix.vmoiengs.ui.live.LiveFragment;
import com.wellelix.vmoiengs.ui.my.MyFragment;
import com.wellelix.vmoiengs.utils.SCStatistics;
import com.wellelix.vmoiengs.widget.MyFontTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The tab shell: Home, Live and Mine. On start it refreshes my info and token, asks for the
 * Mine-tab red dot and a newer version, and signs in to the chat service.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    /**
     * Shown when the presenter reports a new system message, and toggled by system-type red-dot
     * events.
     */
    private View mineRedDot;

    /**
     * fragments and tabs are parallel arrays: index 0, 1 and 2 are Home, Live and Mine in both,
     * and selectTab relies on that.
     */
    private Fragment[] fragments;
    private MyFontTextView[] tabs;
    /**
     * Stays -1 until the first selectTab, meaning no fragment is shown yet and none needs hiding.
     */
    private int currentTab = -1;

    @Override
    protected int getRootView() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabs = new MyFontTextView[]{findViewById(R.id.tv_main_home), findViewById(R.id.tv_main_live), findViewById(R.id.tv_main_mine)};
        mineRedDot = findViewById(R.id.iv_main_mine_red);
        fragments = new Fragment[]{HomeFragment.newInstance(this), LiveFragment.newInstance(this), MyFragment.newInstance()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Every fragment is added hidden, so selectTab only ever toggles visibility.
            transaction.add(R.id.fl_main_content, fragment).hide(fragment);
        }
        // Committed synchronously so the fragments exist before selectTab(0) shows the first one.
        transaction.commitNow();
        selectTab(0);
        // Registered after tab 0 is shown, so a sticky MainRefreshEvent delivered on registration
        // switches tabs afterwards instead of being overwritten.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListener() {
        for (int i = 0; i < tabs.length; i++) {
            // Copy of i for the lambda, which needs an effectively final value.
            int index = i;
            tabs[i].setOnClickListener(v -> {
                SCStatistics.tabClickTrack(tabs[index].getText().toString());
                selectTab(index);
            });
        }
    }

    @Override
    protected void initData() {
        mPresenter.getMyInfo();
        mPresenter.getNewSysMsg();
        mPresenter.refreshToken();
        mPresenter.checkVersion();
        mPresenter.loginJMessage(0);
    }

    private void selectTab(int index) {
        // A tap on the tab already shown does nothing.
        if (index == currentTab) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        // Allows state loss because event handlers may switch tabs after the state is saved, where
        // a plain commit would throw.
        transaction.show(fragments[index]).commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentTab = index;
    }

    /**
     * 1531 goes home; 1532 (complete my profile) and 1530 (after a publish) go to Mine.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void mainRefresh(MainRefreshEvent event) {
        // Removed so that a later registration does not apply the same switch again.
        EventBus.getDefault().removeStickyEvent(event);
        // Any type other than HOME_CODE opens Mine, index 2.
        selectTab(event.mainRefreshType == MainRefreshEvent.HOME_CODE ? 0 : 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshJMLogin(RefreshJMLoginEvent event) {
        mPresenter.loginJMessage(event.roomID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRed(RedRefreshEvent event) {
        // Red-dot events of other types are ignored here.
        if (event.type == RedRefreshEvent.TYPE_SYS) {
            mineRedDot.setVisibility(event.showFlag ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void getMyInfoSuccess(AuthorInfoBean authorInfoBean) {
        // Rebroadcasts the loaded profile so that views listening for RefreshAuthorInfoEvent can
        // update.
        EventBus.getDefault().post(new RefreshAuthorInfoEvent(authorInfoBean));
    }

    @Override
    public void getNewSysMsgSuccess() {
        mineRedDot.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkVersionSuccess(CheckVersionResponse.DataBean dataBean) {
        // Only an offered update is shown here (haveUpdated false); being up to date says nothing.
        if (dataBean.haveUpdated) return;
        // The forced dialog offers only the store button, while the optional one adds a cancel
        // button with no action.
        if (dataBean.forceUpgrade) {
            SelectDialog.newInstance(dataBean.changeLog, "升级", this::intoMarket)
                    .show(getSupportFragmentManager(), "super_update_version");
        } else {
            SelectDialog.newInstance(dataBean.changeLog, "取消", "更新", null, this::intoMarket)
                    .show(getSupportFragmentManager(), "update_version");
        }
    }

    private void intoMarket() {
        // Opens the app's own store page, built from its package name and handled by whichever
        // store app claims the market scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initView so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
