/*
 * The callback contract through which the presenter gives the splash activity its content or a
 * failure.
 */
package com.wellelix.vmoiengs.ui.splash;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.SplashBean;

interface SplashView extends BaseView {
    void loadSuccess(SplashBean splashBean);

    void loadFail();
}
