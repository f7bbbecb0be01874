/*
 * Runs the main screen's background work: loading the signed-in user's profile, checking for new
 * system messages, refreshing the access token, checking for an app update and signing in to the
 * JMessage chat service. Network calls go through RequestDataManager with mView and an OkGo
 * callback, and results reach the screen through MainView; every dataError body is left empty.
 * Login and profile state are read from and written back to LoginManager and MyInfoManager. Chat
 * login and registration call each other from their callbacks, and chatLoginFailures carries the
 * retry count across those asynchronous calls.
 */
package com.wellelix.vmoiengs.ui.main;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.CheckVersionResponse;
import com.wellelix.vmoiengs.bean.LoginInfoBean;
import com.wellelix.vmoiengs.bean.NewSysMagBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.OkGoVersionCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.my.MyInfoManager;
import com.wellelix.vmoiengs.utils.FireDataManager;
import com.wellelix.vmoiengs.utils.JMManager;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

class MainPresenter extends BasePresenter<MainView> {
    /**
     * Chat sign-ins that failed in a row; a failure other than an unknown user is tried again
     * until MAX_CHAT_LOGINS have failed.
     */
    private static final int MAX_CHAT_LOGINS = 3;
    /**
     * Reset to 0 after a success or after the final allowed try, so the next loginJMessage call
     * starts a fresh count.
     */
    private int chatLoginFailures;

    public void getMyInfo() {
        // Guests have no profile, so nothing is requested and the view is not called.
        if (LoginManager.getLoginInfo()==null)
            return;
        RequestDataManager.getMyInfo(LoginManager.getMyMediaId(), mView, new OkGoJsonCallback<BaseResponse<AuthorInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<AuthorInfoBean>> response) {
                if (response.body().data != null) {
                    MyInfoManager.setMyInfo(response.body().data);
                    // Status 4 or 2 clears both the stored login and the stored profile without
                    // telling the view; any other status goes to getMyInfoSuccess. A response with
                    // null data changes nothing.
                    if (response.body().data.status==4||response.body().data.status==2){
                        LoginManager.setLoginInfo(null);
                        MyInfoManager.setMyInfo(null);
                    }else {
                        mView.getMyInfoSuccess(response.body().data);
                    }
                }
            }

            @Override
            public void dataError(Response<BaseResponse<AuthorInfoBean>> response) {

            }
        });
    }

    public void getNewSysMsg() {
        // The long stored under last_time, or 0 if it was never saved, is sent; the view is
        // notified only when the returned num is above 0.
        RequestDataManager.getNewSysMsg(SPUtils.getInstance("last_time").getLong("last_time", 0), mView, new OkGoJsonCallback<BaseResponse<NewSysMagBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<NewSysMagBean>> response) {
                if (response.body().data != null) {
                    if (response.body().data.num > 0) {
                        mView.getNewSysMsgSuccess();
                    }
                }
            }

            @Override
            public void dataError(Response<BaseResponse<NewSysMagBean>> response) {

            }
        });
    }

    public void refreshToken() {
        if (LoginManager.getLoginInfo()==null)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", LoginManager.getLoginInfo().uid);
        map.put("refresh_token", LoginManager.getLoginInfo().refresh_token);
        RequestDataManager.refreshToken(map, mView, new OkGoJsonCallback<BaseResponse<LoginInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<LoginInfoBean>> response) {
                // Login is read again instead of captured, so if the user signed out while the
                // request ran, the new tokens are dropped rather than reviving the session; only
                // the two tokens are replaced and every other field is kept.
                LoginInfoBean loginInfoBean = LoginManager.getLoginInfo();
                if (loginInfoBean == null)
                    return;
                loginInfoBean.access_token = response.body().data.access_token;
                loginInfoBean.refresh_token = response.body().data.refresh_token;
                LoginManager.setLoginInfo(loginInfoBean);
            }

            @Override
            public void dataError(Response<BaseResponse<LoginInfoBean>> response) {

            }
        });
    }

    public void loginJMessage(final long roomId) {
        // Logging out first makes this account replace any earlier chat session. Guests use
        // FireDataManager's guid and signed-in users their uid, and the same string serves as both
        // username and password.
        JMessageClient.logout();
        final String uid = LoginManager.getLoginInfo() == null ? FireDataManager.getGuid() : LoginManager.getLoginInfo().uid;
        JMessageClient.login(uid, uid, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // With MAX_CHAT_LOGINS at 3, the first and second failures raise the count to 1
                // and 2 and retry, while the third raises it to 3, stops and resets it, so one
                // call makes at most three tries. Code 801003 leaves the count alone and registers
                // instead. A roomId of 0 signs in without entering a room.
                if (i == 0) {
                    chatLoginFailures = 0;
                    if (roomId != 0)
                        JMManager.enterChatRoom(roomId);
                } else if (i == 801003) {
                    registerJMessage(roomId);
                } else if (++chatLoginFailures < MAX_CHAT_LOGINS) {
                    loginJMessage(roomId);
                } else {
                    chatLoginFailures = 0;
                }
            }
        });
    }

    public void registerJMessage(final long roomId) {
        String uid = LoginManager.getLoginInfo() == null ? FireDataManager.getGuid() : LoginManager.getLoginInfo().uid;
        // Registers with the same uid or guid pair that login uses, and signs in again with the
        // same room only on success; a failed registration ends the flow with nothing reported.
        JMessageClient.register(uid, uid, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i == 0)
                    loginJMessage(roomId);
            }
        });
    }

    public void checkVersion() {
        // The version name is sent with haike in front of it, together with the version code; the
        // response data goes straight to the view.
        RequestDataManager.checkVersion("haike" + AppUtils.getAppVersionName(), AppUtils.getAppVersionCode(), mView, new OkGoVersionCallback<CheckVersionResponse>() {
            @Override
            public void dataSuccess(Response<CheckVersionResponse> response) {
                mView.checkVersionSuccess(response.body().data);
            }

            @Override
            public void dataError(Response<CheckVersionResponse> response) {

            }
        });
    }
}
