/*
 * Login screen that signs the user in with phone number and password, or through QQ, WeChat or
 * Weibo. Each path builds a parameter map with a "type" value and passes it to
 * LoginPresenter.login. The presenter answers through the LoginView callbacks: loginSuccess stores
 * the user through LoginManager, broadcasts refresh events and closes the screen, while loginFail
 * shows the message. The WeChat code arrives later as a WXCodeEvent over EventBus, so the activity
 * registers in initView and unregisters in onDestroy. The country list is fetched through the
 * presenter and cached for the selector dialog, and the chosen dialing code is sent with phone
 * logins.
 */
package com.wellelix.vmoiengs.ui.login;

import ai.botbrain.botbrainlogin.WeiboLoginActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.wellelix.vmoiengs.ui.register.RegisterActivity;
import com.wellelix.vmoiengs.ui.register.SelectorCountryFragment;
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

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.tv_login_register)
    MyFontTextView tvLoginRegister;
    @BindView(R.id.tv_login_country)
    MyFontTextView countryNameTv;
    @BindView(R.id.tv_login_country_code)
    MyFontTextView countryCodeTv;
    @BindView(R.id.et_login_phone)
    EditText phoneEdit;
    @BindView(R.id.et_login_pwd)
    EditText pwdEdit;
    @BindView(R.id.iv_login_pwd_visible)
    ImageView pwdVisibleBtn;
    @BindView(R.id.tv_login_find_pwd)
    MyFontTextView tvLoginFindPwd;
    @BindView(R.id.tv_login_login)
    MyFontTextView tvLoginLogin;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_login_wx)
    ImageView ivLoginWx;
    @BindView(R.id.iv_login_wb)
    ImageView ivLoginWb;

    /**
     * Country rows and index letters from the last getCountrySuccess. Both stay null until that
     * first response arrives, which the country click checks before it shows the selector.
     */
    private List<CountryBean> countryBeanList;
    private List<String> letterList;
    /**
     * Dialing code without the plus sign, sent as country_code for phone logins. It starts at 86
     * and changes only when a country is picked in the selector.
     */
    private String mCountryCode;

    @Override
    protected int getRootView() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering here, before any WeChat login can start, lets getWXCode receive the
        // WXCodeEvent that carries the WeChat code.
        EventBus.getDefault().register(this);
        //默认中国
        mCountryCode = "86";
        countryCodeTv.setText("+" + mCountryCode);
    }

    @Override
    protected void initData() {
        // Prefetches the country list with show=false, so the first tap on the country field can
        // open the selector without waiting for a request.
        mPresenter.getCountry(false);
        pwdEdit.clearFocus();
        phoneEdit.requestFocus();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives the WeChat authorization code over EventBus. An empty code only ends the loading
     * that the WeChat click showed; any other code is sent as a type 2 login.
     */
    @Subscribe
    public void getWXCode(WXCodeEvent event) {
        if (TextUtils.isEmpty(event.code)) {
            dismissLoading();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", "2");
        params.put("wechat_code", event.code);
        mPresenter.login(params);
    }

    /**
     * Caches both lists for later taps. showFragment is true only when the fetch came from a tap
     * on the country field, so in that case the selector opens as soon as the data arrives.
     */
    @Override
    public void getCountrySuccess(List<CountryBean> list, List<String> letterList, boolean showFragment) {
        countryBeanList = list;
        this.letterList = letterList;
        if (showFragment) showSelectorCountryFragment();
    }

    /**
     * Keeps whatever lists were cached. If none were, the next tap on the country field requests
     * them again.
     */
    @Override
    public void getCountryFail() {

    }

    /**
     * Saves the user before posting the sticky RefreshLoginInfoEvent, which EventBus also delivers
     * to subscribers that register later. It then posts RefreshJMLoginEvent, links the analytics
     * login to media_id and closes the screen.
     */
    @Override
    public void loginSuccess(LoginInfoBean loginInfoBean) {
        dismissLoading();
        LoginManager.setLoginInfo(loginInfoBean);
        EventBus.getDefault().postSticky(new RefreshLoginInfoEvent(loginInfoBean));
        //刷新极光信息
        EventBus.getDefault().post(new RefreshJMLoginEvent(0));
        SensorsDataAPI.sharedInstance().login(loginInfoBean.media_id);
        finish();
    }

    @Override
    public void loginFail(String msg) {
        dismissLoading();
        UIUtils.showToast(msg);
    }


    /**
     * One click handler for all eleven bound views, chosen by view id. The phone and password
     * field cases do nothing.
     */
    @OnClick({R.id.iv_login_back, R.id.tv_login_register, R.id.tv_login_country, R.id.et_login_phone,
            R.id.et_login_pwd, R.id.iv_login_pwd_visible, R.id.tv_login_find_pwd, R.id.tv_login_login,
            R.id.iv_login_qq, R.id.iv_login_wx, R.id.iv_login_wb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_back:
                finish();
                break;
            case R.id.tv_login_register:
                // Opens RegisterActivity in register mode and finishes this screen, so pressing
                // back there does not return here.
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra(RegisterActivity.INTO_TYPE, RegisterActivity.TYPE_REGISTER);
                startActivity(intent);
                this.finish();
                break;
            case R.id.tv_login_country:
                // With nothing cached yet, it fetches with show=true so that getCountrySuccess
                // opens the selector; otherwise it opens the selector straight from the cache.
                if (countryBeanList == null || letterList == null) {
                    mPresenter.getCountry(true);
                } else {
                    showSelectorCountryFragment();
                }
                break;
            case R.id.et_login_phone:

                break;
            case R.id.et_login_pwd:

                break;
            case R.id.iv_login_pwd_visible:
                // The button's selected state tracks visibility: selected means the password shows
                // as plain text. Both branches then put the cursor back at the end of the text.
                if (pwdVisibleBtn.isSelected()) {
                    pwdVisibleBtn.setSelected(false);
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdEdit.setSelection(pwdEdit.getText().length());
                } else {
                    pwdVisibleBtn.setSelected(true);
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdEdit.setSelection(pwdEdit.getText().length());
                }
                break;
            case R.id.tv_login_find_pwd:
                Intent intent1 = new Intent(LoginActivity.this, RegisterActivity.class);
                intent1.putExtra(RegisterActivity.INTO_TYPE, RegisterActivity.TYPE_FIND_PWD);
                startActivity(intent1);
                this.finish();
                break;
            case R.id.tv_login_login:
                // Both fields are trimmed before the check, so input made only of spaces counts as
                // empty and shows a toast without sending a request.
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    UIUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(pwdEdit.getText().toString().trim())) {
                    UIUtils.showToast("请输入密码");
                    return;
                }
                // The loading dialog stays up until loginSuccess or loginFail dismisses it.
                showLoading("登录中……");
                Map<String, Object> params = new HashMap<>();
                //1为手机号登录，6为微博登录，7为qq登录，2为微信登录
                params.put("type", 1);
                params.put("id", phoneEdit.getText().toString().trim());
                params.put("pwd", pwdEdit.getText().toString().trim());
                params.put("country_code", mCountryCode);
                mPresenter.login(params);
                SCStatistics.loginTrack();

                break;
            case R.id.iv_login_qq:
                // The QQ client is checked first. The loading shown next is dismissed by onFail
                // when the SDK fails; otherwise the presenter callbacks dismiss it after the type
                // 7 login, which sends the QQ token and avatar url.
                if (!PhoneUtils.isQQClientAvailable(LoginActivity.this)) {
                    UIUtils.showToast("您的设备没有安装QQ，请先安装");
                    return;
                }
                showLoading("登录中……");
                SocialSdkManager.loginQQ(LoginActivity.this, new SocialListener() {
                    @Override
                    public void onSuccess(SocialUser socialUser, SHARE_MEDIA share_media) {
                        Map<String, Object> params = new HashMap<>();
                        if (share_media == SHARE_MEDIA.QQ) {
                            params.put("type", "7");
                            params.put("qq_token", String.valueOf(socialUser.access_token));
                            params.put("icon", socialUser.getIconurl());
                        }
                        mPresenter.login(params);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        dismissLoading();
                    }
                });

                SCStatistics.loginTrack();
                break;
            case R.id.iv_login_wx:
                // After the app registers with WeChat, the result does not come back here. The
                // code arrives as a WXCodeEvent handled by getWXCode, which also ends the loading
                // when the code is empty.
                if (!PhoneUtils.isWeChatAvailable(LoginActivity.this)) {
                    UIUtils.showToast("您的设备没有安装微信，请先安装");
                    return;
                }
                showLoading("登录中……");
                WxManager.newInstance().regToWx(LoginActivity.this);
                WxManager.newInstance().sendResp();
                SCStatistics.loginTrack();

                break;
            case R.id.iv_login_wb:
                // Starts the Weibo login screen for a result. onActivityResult then turns its uid
                // and token into a type 6 login or only dismisses the loading.
                if (!PhoneUtils.isSinaAvailable(LoginActivity.this)) {
                    UIUtils.showToast("您的设备没有安装新浪微博，请先安装");
                    return;
                }
                showLoading("登录中……");
                Intent weiLoginIntent = new Intent(LoginActivity.this, WeiboLoginActivity.class);
                startActivityForResult(weiLoginIntent, 0X5DD);
                SCStatistics.loginTrack();
                break;
        }
    }


    /**
     * Builds the selector from the cached lists. Picking a country updates the name label, the
     * code label with a plus sign, and mCountryCode, which the next phone login sends.
     */
    private void showSelectorCountryFragment() {
        SelectorCountryFragment.newInstance(countryBeanList, letterList, new SelectorCountryFragment.CountrySelectedListener() {
            @Override
            public void updateCountry(CountryBean bean) {
                countryNameTv.setText(bean.countryName);
                mCountryCode = bean.countryCode;
                countryCodeTv.setText("+" + bean.countryCode);
            }
        }).show(getSupportFragmentManager(), "selector_country");
    }

    /**
     * Handles three cases. The Weibo request with the success result code logs in with the
     * returned uid and token. The Weibo request with any other result, such as a cancelled login,
     * only dismisses the loading. Every other request code is passed to the UMShare SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0X5DD && resultCode == 0X5DE) {
            String uid = data.getStringExtra("weibo_uid");
            String access_token = data.getStringExtra("weibo_token");
            Map<String, Object> params = new HashMap<>();
            params.put("type", "6");
            params.put("weibo_uid", uid);
            params.put("weibo_token", access_token);
            mPresenter.login(params);
        } else if (requestCode == 0X5DD) {
            dismissLoading();
        } else {
            UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
        }
    }
}
