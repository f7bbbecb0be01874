/*
 * Runs the version check for the settings screen and forwards the data of a successful result to
 * the view.
 */
package com.wellelix.vmoiengs.ui.setting;

import com.blankj.utilcode.util.AppUtils;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.CheckVersionResponse;
import com.wellelix.vmoiengs.net.OkGoVersionCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter() {
    }

    public void checkVersion(){
        // Sends the version name prefixed with "haike" and the version code, passing mView along
        // with the callback; dataError is empty, so a failed check never reaches the view.
        RequestDataManager.checkVersion("haike"+AppUtils.getAppVersionName(),AppUtils.getAppVersionCode(), mView, new OkGoVersionCallback<CheckVersionResponse>() {
            @Override
            public void dataSuccess(Response<CheckVersionResponse> response) {
                // Passes response.body().data on as it is; checkVersionSuccess reads its fields
                // without a null check.
                mView.checkVersionSuccess(response.body().data);
            }

            @Override
            public void dataError(Response<CheckVersionResponse> response) {

            }
        });


    }

}
