/*
 * Requests splash content sized for the device screen and hands the result to SplashView.
 */
package com.wellelix.vmoiengs.ui.splash;

import android.content.res.Resources;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.SplashBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class SplashPresenter extends BasePresenter<SplashView> {

    public void loadSplash() {
        // Resources.getSystem() gives whole-display metrics that do not depend on this activity's
        // configuration.
        RequestDataManager.loadSplash(
                Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels,
                mView, new OkGoJsonCallback<BaseResponse<SplashBean>>() {
                    @Override
                    public void dataError(Response<BaseResponse<SplashBean>> response) {
                        mView.loadFail();
                    }

                    @Override
                    public void dataSuccess(Response<BaseResponse<SplashBean>> response) {
                        // The data passed on may be null. loadSuccess treats a null value the same
                        // as a failure.
                        mView.loadSuccess(response.body().data);
                    }
                });
    }
}
