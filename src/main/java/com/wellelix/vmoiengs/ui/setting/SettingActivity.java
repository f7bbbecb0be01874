/*
 * Settings screen: shows the size of the image disk cache and lets the user clear it, open the
 * about dialog, open feedback, or ask the presenter for a version check. The base activity gets
 * the presenter from createPresenter and uses getRootView, preLoad and initView to set up the
 * screen. The presenter later reports back through checkVersionSuccess, which chooses between an
 * upgrade prompt and the check-version dialog. Clicks arrive in onViewClicked through the binding
 * class.
 */
package com.wellelix.vmoiengs.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.CheckVersionResponse;
import com.wellelix.vmoiengs.ui.common.SelectDialog;
import com.wellelix.vmoiengs.ui.feedback.FeedbackActivity;
import com.wellelix.vmoiengs.utils.DataCleanManager;
import com.wellelix.vmoiengs.utils.bar.MyBar;
import com.wellelix.vmoiengs.widget.MyFontTextView;

import java.io.File;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {


    @BindView(R.id.tv_setting_cache_total)
    MyFontTextView tvSettingCacheTotal;

    @OnClick({R.id.ic_setting_back, R.id.ll_setting_cache, R.id.tv_setting_about, R.id.tv_setting_feedback, R.id.tv_setting_version})
    public void onViewClicked(View view) {
        // Each listed id maps to exactly one action; any other id falls through and nothing
        // happens.
        switch (view.getId()) {
            case R.id.ic_setting_back:
                finish();
                break;
            case R.id.ll_setting_cache:
                showClearFragment();
                break;
            case R.id.tv_setting_about:
                AboutAppFragment.newInstance().show(getSupportFragmentManager(), "about_app");
                break;
            case R.id.tv_setting_feedback:
                goActivity(FeedbackActivity.class);
                break;
            case R.id.tv_setting_version:
                // The result arrives later through checkVersionSuccess; a failed check produces no
                // callback.
                mPresenter.checkVersion();
                break;
        }
    }


    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }


    @Override
    protected void preLoad() {
        // Light status-bar mode is set together with the colour passed in before the views are set
        // up.
        MyBar.setStatusBarLightMode(this, 0xfff7f7f7);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        try {
            // image_manager_disk_cache is Glide's default disk-cache folder under the app cache
            // dir; the label shows whatever string getCacheSize returns, and an exception leaves
            // the label as laid out.
            String totalCache = DataCleanManager
                    .getCacheSize(new File(mContext.getCacheDir() + "/image_manager_disk_cache"));
            tvSettingCacheTotal.setText(totalCache);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showClearFragment() {
        // On confirm, Glide's clearDiskCache must run off the main thread, hence the new thread;
        // the label is blanked at once without waiting for the clear to finish.
        SelectDialog.newInstance("确定清除缓存？", "取消", "确认", null, () ->
        {
            new Thread(() -> Glide.get(mContext).clearDiskCache()).start();
            tvSettingCacheTotal.setText("");
        }).show(getSupportFragmentManager(), "clean_cache");
    }

    @Override
    public void checkVersionSuccess(CheckVersionResponse.DataBean dataBean) {
        // When haveUpdated is false, the change log is shown with an upgrade action: forceUpgrade
        // gets a single "upgrade" button, otherwise cancel and update. When it is true, the plain
        // check-version dialog appears instead.
        if (!dataBean.haveUpdated) {
            if (dataBean.forceUpgrade) {
                SelectDialog.newInstance(dataBean.changeLog, "升级", () -> {
                    intoMarket();
                }).show(getSupportFragmentManager(), "super_update_version");
            } else {
                SelectDialog.newInstance(dataBean.changeLog, "取消", "更新", null, () -> {
                    intoMarket();
                }).show(getSupportFragmentManager(), "update_version");
            }
        } else {
            CheckVersionFragment.newInstance().show(getSupportFragmentManager(), "check_version");
        }
    }

    private void intoMarket() {
        try {
            if (TextUtils.isEmpty(getPackageName()))
                return;
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_setting;
    }


}
