/*
 * Callbacks that RegisterPresenter invokes when its requests finish, with one success method and
 * one failure method per request. Failures receive a display message, except getCountryFail, which
 * receives none. Several success methods receive the caller's own request arguments back.
 */
package com.wellelix.vmoiengs.ui.register;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.CountryBean;
import com.wellelix.vmoiengs.bean.LoginInfoBean;

import java.util.List;

public interface RegisterView extends BaseView {
    void getCountrySuccess(List<CountryBean> countryBeanList, List<String> letterList, boolean isGlobe);
    void getCountryFail();
    void requestVerifyCodeSuccess(String phoneNum, String countryCode, String type);
    void requestVerifyCodeFail(String msg);
    void checkVerifyCodeSuccess(String phoneNum, String countryCode, String verifyCode, String type);
    void checkVerifyCodeFail(String msg);
    void registerSuccess(LoginInfoBean loginInfoBean);
    void registerFail(String msg);
    void resetPwdSuccess();
    void resetPwdFail(String msg);
    void loginSuccess(LoginInfoBean loginInfo);
    void loginFail(String msg);
}
