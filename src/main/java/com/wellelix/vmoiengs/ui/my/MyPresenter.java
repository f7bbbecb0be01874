/*
 * Loads data for the My screen and reports the results to MyView. getMyInfo runs only when logged
 * in: it caches the returned profile, then logs the user out when the status is 4 or 2, and
 * otherwise passes the profile to the view. getNewSysMsg asks for system messages newer than the
 * "last_time" preference and notifies the view only when at least one exists.
 */
package com.wellelix.vmoiengs.ui.my;

import com.blankj.utilcode.util.SPUtils;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.NewSysMagBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.lzy.okgo.model.Response;

class MyPresenter extends BasePresenter<MyView> {
    public void getMyInfo() {
        if (LoginManager.getLoginInfo() == null) return;
        RequestDataManager.getMyInfo(LoginManager.getMyMediaId(), mView, new OkGoJsonCallback<BaseResponse<AuthorInfoBean>>() {
            @Override
            public void dataError(Response<BaseResponse<AuthorInfoBean>> response) {
                mView.getMyInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<AuthorInfoBean>> response) {
                // A response without data is treated the same as a request error.
                if (response.body().data == null) {
                    mView.getMyInfoFail();
                } else {
                    MyInfoManager.setMyInfo(response.body().data);
                    // The profile is cached first; for status 4 or 2 the login and the cache are
                    // both cleared, and the view is not notified, so it keeps whatever it
                    // currently shows.
                    if (response.body().data.status == 4 || response.body().data.status == 2) {
                        LoginManager.setLoginInfo(null);
                        MyInfoManager.setMyInfo(null);
                    } else {
                        mView.getMyInfoSuccess(response.body().data);
                    }
                }
            }
        });
    }


    public void getNewSysMsg() {
        // Without a stored "last_time" the value 0 is sent.
        RequestDataManager.getNewSysMsg(SPUtils.getInstance("last_time").getLong("last_time", 0L), mView, new OkGoJsonCallback<BaseResponse<NewSysMagBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<NewSysMagBean>> response) {
                // Only a positive count triggers the callback; a zero count, missing data and
                // errors all leave the view untouched.
                if (response.body().data != null && response.body().data.num > 0) {
                    mView.getNewSysMsgSuccess();
                }
            }

            @Override
            public void dataError(Response<BaseResponse<NewSysMagBean>> response) {
            }
        });
    }
}
