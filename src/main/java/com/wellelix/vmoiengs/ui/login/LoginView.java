/*
 * Callbacks LoginPresenter uses to report the country list and the login result back to the login
 * screen.
 */
package com.wellelix.vmoiengs.ui.login;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.CountryBean;
import com.wellelix.vmoiengs.bean.LoginInfoBean;

import java.util.List;

public interface LoginView extends BaseView {

    /**
     * showFragment repeats the flag passed to LoginPresenter.getCountry.
     */
    void getCountrySuccess(List<CountryBean> list, List<String> letterList, boolean showFragment);

    void getCountryFail();

    void loginSuccess(LoginInfoBean loginInfoBean);

    void loginFail(String msg);

}
