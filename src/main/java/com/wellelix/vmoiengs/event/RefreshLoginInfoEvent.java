/*
 * Wraps a LoginInfoBean reference for posting; the constructor stores the reference it is given.
 */
package com.wellelix.vmoiengs.event;

import com.wellelix.vmoiengs.bean.LoginInfoBean;

public class RefreshLoginInfoEvent {

    public LoginInfoBean loginInfoBean;

    public RefreshLoginInfoEvent(LoginInfoBean loginInfoBean) {
        this.loginInfoBean = loginInfoBean;
    }
}
