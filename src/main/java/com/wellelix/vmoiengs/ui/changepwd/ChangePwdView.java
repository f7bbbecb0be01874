/*
 * Callbacks for the three password-change steps: each step reports either success or failure with
 * a display message. Code-check success returns the verified code.
 */
package com.wellelix.vmoiengs.ui.changepwd;

import com.wellelix.vmoiengs.base.view.BaseView;

interface ChangePwdView extends BaseView {
    void requestVerifyCodeSuccess(String phoneNum,String countryCode);

    void requestVerifyCodeFail(String msg);

    void checkVerifyCodeSuccess(String phoneNum,String countryCode,String verifyCode);

    void checkVerifyCodeFail(String msg);
    void modifySuccess();
    void modifyFail(String msg);
}
