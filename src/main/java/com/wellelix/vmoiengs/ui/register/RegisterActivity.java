/*
 * Drives a phone-number flow that either registers a new account or resets a password, chosen by
 * the INTO_TYPE intent extra, and also offers QQ, WeChat and Weibo sign-in. A tap on the confirm
 * button asks the presenter for a verification code. Its success callback opens a code dialog, a
 * valid six-digit code leads to a password dialog, and that dialog's result calls register or
 * resetPwd. The presenter answers through the RegisterView callbacks, which reuse the dialog
 * fields set earlier, so each callback assumes its dialog was shown first. Every social sign-in
 * ends in the presenter's login call with a map whose "type" value marks the provider.
 */
package com.wellelix.vmoiengs.ui.register;

import ai.botbrain.botbrainlogin.WeiboLoginActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.CountryBean;
import com.wellelix.vmoiengs.bean.LoginInfoBean;
import com.wellelix.vmoiengs.event.RefreshJMLoginEvent;
import com.wellelix.vmoiengs.event.RefreshLoginInfoEvent;
import com.wellelix.vmoiengs.event.WXCodeEvent;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.utils.PhoneUtils;
import com.wellelix.vmoiengs.utils.SCStatistics;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.utils.WxManager;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import um.lugq.socialsdk.SocialListener;
import um.lugq.socialsdk.SocialSdkManager;
import um.lugq.socialsdk.SocialUser;

/**
 * 注册页面。
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {
    @BindView(R.id.iv_register_back)
    ImageView ivRegisterBack;
    @BindView(R.id.tv_register_login)
    MyFontTextView tvRegisterLogin;

    /**
     * Intent extra key read in initView. A missing extra defaults to TYPE_REGISTER; any other
     * value leaves the title unset and makes the back key do nothing.
     */
    public static final String INTO_TYPE = "into_type";
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_FIND_PWD = 2;
    @BindView(R.id.tv_register_title)
    MyFontTextView titleTv;
    @BindView(R.id.tv_register_country)
    MyFontTextView countryNameTv;
    @BindView(R.id.tv_register_country_code)
    MyFontTextView countryCodeTv;
    @BindView(R.id.et_register_phone)
    EditText phoneEdit;
    @BindView(R.id.tv_register_ok)
    MyFontTextView tvRegisterOk;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_login_wx)
    ImageView ivLoginWx;
    @BindView(R.id.iv_login_wb)
    ImageView ivLoginWb;

    /**
     * Set once in initView from the intent. It picks the purpose sent with the code request
     * ("register" or "retrieve_pwd"), the password action, and where back and success lead.
     */
    private int intoType;

    /**
     * Both lists stay null until getCountrySuccess fills them; the country click checks them to
     * choose between fetching and showing the selector.
     */
    private List<CountryBean> countryBeanList;
    private List<String> letterList;
    /**
     * Dial code without the plus sign, sent with every code request, code check, register and
     * reset call; it changes only through the country selector.
     */
    private String mCountryCode;

    /**
     * Assigned only when its dialog is shown, yet the register and reset callbacks dereference it,
     * so they rely on showSettingPwdFragment having run.
     */
    private SettingPwdFragment settingPwdFragment;
    /**
     * Set in showVerifyCodeFragment; the check-code callbacks use it to dismiss or clear that
     * dialog.
     */
    private VerifyCodeFragment verifyCodeFragment;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so WXCodeEvent posts reach getWXCode only while
        // this screen exists.
        EventBus.getDefault().register(this);
        intoType = getIntent().getIntExtra(INTO_TYPE, TYPE_REGISTER);
        if (intoType == TYPE_REGISTER) {
            titleTv.setText("注册");
        } else if (intoType == TYPE_FIND_PWD) {
            titleTv.setText("找回密码");
        }
        // Set before any request because the user may never open the country selector.
        mCountryCode = "86";
        countryCodeTv.setText("+" + mCountryCode);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        // Fetches countries with false so nothing opens now and a later tap on the country field
        // can show the selector at once.
        mPresenter.getCountry(false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1501 is the request code used when starting WeiboLoginActivity; with result 1502 the uid
        // and token extras become a type "6" login. Any other result for 1501 only hides the
        // spinner, and all other requests go to UMShareAPI.
        if (requestCode == 1501 && resultCode == 1502) {
            String wbUid = data.getStringExtra("weibo_uid");
            String wbToken = data.getStringExtra("weibo_token");
            Map<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("type", "6");
            bodyMap.put("weibo_uid", wbUid);
            bodyMap.put("weibo_token", wbToken);
            mPresenter.login(bodyMap);
        } else if (requestCode == 1501) { // 取消登录
            dismissLoading();
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Receives the WeChat code posted on the event bus after the WeChat request from the click
     * handler; an empty code closes the spinner and sends no login.
     */
    @Subscribe
    public void getWXCode(WXCodeEvent event) {
        if (TextUtils.isEmpty(event.code)) {
            dismissLoading();
            return;
        }
        Map<String, Object> bodyMap = new HashMap<>();
        // "2" tags a WeChat login, beside "6" for Weibo and "7" for QQ.
        bodyMap.put("type", "2");
        bodyMap.put("wechat_code", event.code);
        mPresenter.login(bodyMap);
    }

    @OnClick({R.id.iv_register_back, R.id.tv_register_login, R.id.tv_register_country,
            R.id.et_register_phone, R.id.tv_register_ok, R.id.iv_login_qq, R.id.iv_login_wx,
            R.id.iv_login_wb})
    public void onViewClicked(View view) {
        // The phone field is bound to this handler too but has no case, so its clicks reach
        // default and do nothing.
        switch (view.getId()) {
            case R.id.iv_register_back:
                // Back from registration just closes; back from password reset opens
                // LoginActivity, the same routing as onBackPressed.
                if (intoType == TYPE_REGISTER) {
                    finish();
                } else if (intoType == TYPE_FIND_PWD) {
                    goActivityAndFinish(LoginActivity.class);
                }
                break;
            case R.id.tv_register_login:
                goActivityAndFinish(LoginActivity.class);
                break;
            case R.id.tv_register_country:
                // If the prefetch has not filled both lists, fetch again with true so
                // getCountrySuccess opens the selector when data arrives.
                if (countryBeanList == null || letterList == null) {
                    mPresenter.getCountry(true);
                } else {
                    showSelectorCountryFragment();
                }
                break;
            case R.id.tv_register_ok:
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    UIUtils.showToast("请输入手机号");
                    return;
                }
                if (intoType == TYPE_REGISTER) {
                    // Stays unclickable until requestVerifyCodeSuccess or requestVerifyCodeFail
                    // restores it, so repeated taps cannot send several code requests.
                    tvRegisterOk.setClickable(false);
                    mPresenter.requestVerifyCode(phoneEdit.getText().toString().trim(), mCountryCode, "register");
                    UIUtils.hideKeyboard(phoneEdit);// 隐藏键盘
                } else if (intoType == TYPE_FIND_PWD) {
                    tvRegisterOk.setClickable(false);
                    mPresenter.requestVerifyCode(phoneEdit.getText().toString().trim(), mCountryCode, "retrieve_pwd");
                    UIUtils.hideKeyboard(phoneEdit);// 隐藏键盘
                }
                break;
            case R.id.iv_login_qq:
                if (!PhoneUtils.isQQClientAvailable(this)) {
                    UIUtils.showToast("您的设备没有安装QQ，请先安装");
                } else {
                    // The spinner stays up until loginSuccess, loginFail or onFail calls
                    // dismissLoading.
                    showLoading("登录中……");
                    SocialSdkManager.loginQQ(this, new SocialListener() {
                        @Override
                        public void onSuccess(SocialUser socialUser, SHARE_MEDIA share_media) {
                            Map<String, Object> bodyMap = new HashMap<>();
                            // Only a QQ result fills the map with type "7", the token and the
                            // avatar URL.
                            if (share_media == SHARE_MEDIA.QQ) {
                                bodyMap.put("type", "7");
                                bodyMap.put("qq_token", String.valueOf(socialUser.access_token));
                                bodyMap.put("icon", socialUser.getIconurl());
                            }
                            mPresenter.login(bodyMap);
                        }

                        @Override
                        public void onFail(String s) {
                            dismissLoading();
                        }
                    });
                    SCStatistics.loginTrack();
                }
                break;
            case R.id.iv_login_wx:
                if (!PhoneUtils.isWeChatAvailable(this)) {
                    UIUtils.showToast("您的设备没有安装微信，请先安装");
                } else {
                    showLoading("登录中……");
                    // The result does not come through onActivityResult; it arrives later as a
                    // WXCodeEvent handled by getWXCode.
                    WxManager.newInstance().regToWx(this);
                    WxManager.newInstance().sendResp();
                    SCStatistics.loginTrack();
                }
                break;
            case R.id.iv_login_wb:
                if (!PhoneUtils.isSinaAvailable(this)) {
                    UIUtils.showToast("您的设备没有安装新浪微博，请先安装");
                } else {
                    showLoading("登录中……");
                    // onActivityResult matches this 1501 to read the Weibo uid and token.
                    startActivityForResult(new Intent(this, WeiboLoginActivity.class), 1501);
                    SCStatistics.loginTrack();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (intoType == TYPE_REGISTER) {
            finish();
        } else if (intoType == TYPE_FIND_PWD) {
            goActivityAndFinish(LoginActivity.class);
        }
    }

    // 弹出国家选择窗口
    private void showSelectorCountryFragment() {
        // Picking a country updates the shown name and code and mCountryCode, which all later
        // requests use.
        SelectorCountryFragment.newInstance(countryBeanList, letterList, new SelectorCountryFragment.CountrySelectedListener() {
            @Override
            public void updateCountry(CountryBean countryBean) {
                countryNameTv.setText(countryBean.countryName);
                mCountryCode = countryBean.countryCode;
                countryCodeTv.setText("+" + countryBean.countryCode);
            }
        }).show(getSupportFragmentManager(), "selector_country");
    }

    // 显示输入验证码弹框
    private void showVerifyCodeFragment(final String phoneNum, final String countryCode, final String type) {
        verifyCodeFragment = VerifyCodeFragment.newInstance(phoneNum, new VerifyCodeFragment.InputOverListener() {
            @Override
            public void inputCode(String verifyCode) {
                // Only a code of exactly six characters reaches the server; for example "12345"
                // shows a toast and clears the input with no request.
                if (verifyCode.length() == 6) {
                    // phone, country code and type come from requestVerifyCodeSuccess, so the
                    // check repeats the values of the code request.
                    mPresenter.checkVerifyCode(phoneNum, countryCode, verifyCode, type);
                } else {
                    UIUtils.showToastLong("请输入正确的验证码");
                    verifyCodeFragment.resetEdit();
                }

            }
        });
        verifyCodeFragment.show(getSupportFragmentManager(), "verify_code");
    }

    // 设置密码弹框
    private void showSettingPwdFragment(final String phoneNum, final String countryCode, final String verifyCode, final String type) {
        // verifyCode is kept only for resetPwd; register sends phone, country code and password.
        settingPwdFragment = SettingPwdFragment.newInstance(new SettingPwdFragment.SettingPwdListener() {
            @Override
            public void settingPwdOk(String password) {
                if (intoType == TYPE_REGISTER) {
                    mPresenter.register(phoneNum, countryCode, password);
                } else {
                    mPresenter.resetPwd(phoneNum, countryCode, password, verifyCode);
                }
            }

        });
        settingPwdFragment.show(getSupportFragmentManager(), "setting_pwd");
    }

    @Override
    public void getCountrySuccess(List<CountryBean> countryBeanList, List<String> letterList, boolean showSelector) {
        this.countryBeanList = countryBeanList;
        this.letterList = letterList;
        if (showSelector) {
            showSelectorCountryFragment();
        }
    }

    @Override
    public void getCountryFail() {

    }

    @Override
    public void requestVerifyCodeSuccess(String phoneNum, String countryCode, String type) {
        showVerifyCodeFragment(phoneNum, countryCode, type);
        tvRegisterOk.setClickable(true);
    }

    @Override
    public void requestVerifyCodeFail(String message) {
        UIUtils.showToast(message);
        tvRegisterOk.setClickable(true);
    }

    @Override
    public void checkVerifyCodeSuccess(String phoneNum, String countryCode, String verifyCode, String type) {
        // The code dialog closes before the password dialog opens; dismissAllowingStateLoss avoids
        // a state-loss exception if this lands after the activity saved its state.
        verifyCodeFragment.dismissAllowingStateLoss();
        showSettingPwdFragment(phoneNum, countryCode, verifyCode, type);
    }

    @Override
    public void checkVerifyCodeFail(String message) {
        UIUtils.showToast(message);
        // Clears the code input so the user can type again while the dialog stays open.
        verifyCodeFragment.resetEdit();
    }

    @Override
    public void registerSuccess(LoginInfoBean loginInfoBean) {
        // Posted sticky, so screens created later still receive the refreshed login info.
        LoginManager.setLoginInfo(loginInfoBean);
        EventBus.getDefault().postSticky(new RefreshLoginInfoEvent(loginInfoBean));
        settingPwdFragment.dismissAllowingStateLoss();
        // A new account goes on to RegisterTipActivity; any other entry type just closes.
        if (intoType == TYPE_REGISTER) {
            goActivityAndFinish(RegisterTipActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public void registerFail(String message) {
        UIUtils.showToast(message);
        // The password dialog stays open and is reset for another try.
        settingPwdFragment.setReset();
    }

    @Override
    public void resetPwdSuccess() {
        settingPwdFragment.dismissAllowingStateLoss();
        // 密码重置成功
        UIUtils.showToast("密码重置成功，请登录");
        finish();
    }

    @Override
    public void resetPwdFail(String message) {
        UIUtils.showToast(message);
        // Unlike registerFail, a reset failure closes the password dialog, so the user restarts
        // from the confirm button.
        settingPwdFragment.dismissAllowingStateLoss();
    }

    @Override
    public void loginSuccess(LoginInfoBean loginInfoBean) {
        dismissLoading();
        LoginManager.setLoginInfo(loginInfoBean);
        EventBus.getDefault().postSticky(new RefreshLoginInfoEvent(loginInfoBean));
        // Also posts RefreshJMLoginEvent with 0L and identifies the user to SensorsData by
        // media_id before closing.
        EventBus.getDefault().post(new RefreshJMLoginEvent(0L));
        SensorsDataAPI.sharedInstance().login(loginInfoBean.media_id);
        finish();
    }

    @Override
    public void loginFail(String message) {
        dismissLoading();
        UIUtils.showToast(message);
    }
}
