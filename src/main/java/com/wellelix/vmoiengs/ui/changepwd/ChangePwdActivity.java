/*
 * Changes the signed-in user's password in three steps. First it requests a verification code for
 * the cached phone number, then checks a six-character code, then shows `SettingPwdFragment` to
 * collect and submit the new password. Each presenter callback moves the flow on or shows the
 * server message. The code button is disabled while a request is pending and during a countdown,
 * and re-enabled on failure or when the countdown ends.
 */
package com.wellelix.vmoiengs.ui.changepwd;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.ui.my.MyInfoManager;
import com.wellelix.vmoiengs.ui.register.SettingPwdFragment;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class ChangePwdActivity extends BaseActivity<ChangePwdPresenter> implements ChangePwdView {

    @BindView(R.id.tv_change_pwd_phone)
    TextView phoneNumTv;
    @BindView(R.id.et_change_pwd_code)
    EditText codeEdit;
    @BindView(R.id.tv_change_pwd_code)
    MyFontTextView codeBtn;
    /**
     * Countdown of 59 seconds ticking each second; the label shows whole seconds left, so 42500 ms
     * left reads 42S.
     */
    private static final long MILLIS_IN_FUTURE = 59 * 1000;
    private static final long COUNT_DOWN_INTERVAL = 1000;
    private CountDownTimer mTimer;
    private String countryCode;
    private String phoneNum;
    private SettingPwdFragment settingPwdFragment;


    @OnClick({R.id.iv_change_pwd_back, R.id.tv_change_pwd_code, R.id.et_change_pwd_code, R.id.tv_change_pwd_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_pwd_back:
                finish();
                break;
            case R.id.tv_change_pwd_code:
                // Disabled before sending so repeated taps cannot fire duplicate requests while
                // one is pending.
                codeBtn.setClickable(false);
                mPresenter.requestVerifyCode(phoneNum, countryCode);
                break;
            case R.id.et_change_pwd_code:
                break;
            case R.id.tv_change_pwd_next:
                // Only the trimmed length is checked: anything other than exactly 6 characters
                // shows a toast and sends nothing.
                if (codeEdit.getText().toString().trim().length() != 6) {
                    UIUtils.showToastLong("请输入正确的验证码");
                    return;
                }
                mPresenter.checkVerifyCode(phoneNum, countryCode, codeEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    protected ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Country code and phone come from the cached own-user info and are read once when the
        // view is built.
        countryCode = MyInfoManager.getMyInfo().countryCode;
        phoneNum = MyInfoManager.getMyInfo().authorPhone;
        phoneNumTv.setText(phoneNum);
        codeBtn.setText("获取验证码");
        mTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeBtn.setText("获取验证码" + (millisUntilFinished / 1000) + "S");
            }

            @Override
            public void onFinish() {
                codeBtn.setClickable(true);
                codeBtn.setText("获取验证码");
            }
        };
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void requestVerifyCodeSuccess(String phoneNum, String countryCode) {
        // The button stays disabled until the timer's `onFinish` makes it clickable again.
        codeBtn.setClickable(false);
        mTimer.start();
    }

    @Override
    public void requestVerifyCodeFail(String msg) {
        codeBtn.setClickable(true);
        UIUtils.showToast(msg);
    }

    @Override
    public void checkVerifyCodeSuccess(String phoneNum, String countryCode, String verifyCode) {
        showSettingPwdFragment(phoneNum, countryCode, verifyCode);
    }

    @Override
    public void checkVerifyCodeFail(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    public void modifySuccess() {
        finish();
    }

    /**
     * Shows the server message and resets the password dialog so the user can enter a new password
     * again. `settingPwdFragment` is set before `modify` can be sent, because `modify` is only
     * reachable from that dialog.
     */
    @Override
    public void modifyFail(String errorMsg) {
        UIUtils.showToast(errorMsg);
        settingPwdFragment.setReset();
    }

    /**
     * The verified code and phone are not passed on; the dialog's callback forwards only the new
     * password to `modify`.
     */
    private void showSettingPwdFragment(String phoneNum, String countryCode, String verifyCode) {
        settingPwdFragment = SettingPwdFragment.newInstance(new SettingPwdFragment.SettingPwdListener() {
            @Override
            public void settingPwdOk(String password) {
                mPresenter.modify(password);
            }

        });
        settingPwdFragment.show(getSupportFragmentManager(), "change_pwd");
    }

}
