/*
 * Shows a tip screen with three tap targets, and each of them closes it. Two of them first post a
 * sticky MainRefreshEvent carrying HOME_CODE or MINE_CODE for whichever screen subscribes to it.
 */
package com.wellelix.vmoiengs.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.event.MainRefreshEvent;
import com.wellelix.vmoiengs.widget.MyFontTextView;

import org.greenrobot.eventbus.EventBus;

public class RegisterTipActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.iv_tip_back)
    ImageView ivTipBack;
    @BindView(R.id.tv_tip_back)
    MyFontTextView tvTipBack;
    @BindView(R.id.tv_tip_setting_my)
    MyFontTextView tvTipSettingMy;

    /**
     * The screen makes no requests, so it has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_register_tip;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.iv_tip_back, R.id.tv_tip_back, R.id.tv_tip_setting_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tip_back:
                // The back icon closes the screen without posting any event.
                finish();
                break;
            case R.id.tv_tip_back:
                // postSticky keeps the event in EventBus after it is posted, so a subscriber that
                // registers later still receives it once this activity has closed.
                EventBus.getDefault().postSticky(new MainRefreshEvent(MainRefreshEvent.HOME_CODE));
                finish();
                break;
            case R.id.tv_tip_setting_my:
                EventBus.getDefault().postSticky(new MainRefreshEvent(MainRefreshEvent.MINE_CODE));
                finish();
                break;
        }
    }
}
