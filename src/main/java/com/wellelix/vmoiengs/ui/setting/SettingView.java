/*
 * Callback contract through which the presenter hands version-check data to the settings screen.
 */
package com.wellelix.vmoiengs.ui.setting;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.CheckVersionResponse;

interface SettingView extends BaseView {

    void checkVersionSuccess(CheckVersionResponse.DataBean dataBean);
}
