/*
 * Callbacks that MainPresenter uses to hand the profile, a new-system-message signal and the
 * update-check data back to the main screen.
 */
package com.wellelix.vmoiengs.ui.main;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;
import com.wellelix.vmoiengs.bean.CheckVersionResponse;

interface MainView extends BaseView {
    void getMyInfoSuccess(AuthorInfoBean authorInfoBean);

    void getNewSysMsgSuccess();

    void checkVersionSuccess(CheckVersionResponse.DataBean data);
}
