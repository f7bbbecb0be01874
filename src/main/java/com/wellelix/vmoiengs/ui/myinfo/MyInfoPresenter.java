/*
 * Runs the network calls of the profile screen and turns their results into MyInfoView callbacks.
 * Each method passes mView to a RequestDataManager call together with a callback that reports to
 * the view. Login state comes from LoginManager; getMyInfo also writes the profile into
 * MyInfoManager. Logout reports success to the view on every path, so the view can always finish
 * signing out.
 */
package com.wellelix.vmoiengs.ui.myinfo;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.AreaBean;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.UpdateFileBean;
import com.wellelix.vmoiengs.net.NetMsgManager;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.my.MyInfoManager;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

class MyInfoPresenter extends BasePresenter<MyInfoView> {
    public void getMyInfo() {
        // With no login info, nothing is requested and the view gets no callback.
        if (LoginManager.getLoginInfo() == null) {
            return;
        }
        RequestDataManager.getMyInfo(LoginManager.getMyMediaId(), mView, new OkGoJsonCallback<BaseResponse<AuthorInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<AuthorInfoBean>> response) {
                // A successful response with no data counts as a failure.
                if (response.body().data == null) {
                    mView.getMyInfoFail();
                } else {
                    // The profile is cached before its status is checked, and is removed again in
                    // the branch below.
                    MyInfoManager.setMyInfo(response.body().data);
                    // Status 4 or 2 clears both the login info and the cached profile, and neither
                    // view callback runs for that response.
                    if (response.body().data.status == 4 || response.body().data.status == 2) {
                        LoginManager.setLoginInfo(null);
                        MyInfoManager.setMyInfo(null);
                    } else {
                        mView.getMyInfoSuccess(response.body().data);
                    }
                }
            }

            @Override
            public void dataError(Response<BaseResponse<AuthorInfoBean>> response) {
                mView.getMyInfoFail();
            }
        });
    }

    public void requestArea(boolean show) {
        RequestDataManager.getArea(mView, new OkGoJsonCallback<BaseResponse<List<AreaBean>>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<List<AreaBean>>> response) {
                // show is passed through unchanged, so the view decides what to do with the area
                // list; the list may be null if the response carries none.
                mView.getAreaSuccess(response.body().data, show);
            }

            @Override
            public void dataError(Response<BaseResponse<List<AreaBean>>> response) {

            }
        });
    }

    /**
     * The path is wrapped in a File as given; on success only the url of the returned data goes to
     * the view.
     */
    public void updateAvatarFile(String filePath) {
        File file1 = new File(filePath);
        RequestDataManager.updateImageFile(file1, mView, new OkGoJsonCallback<BaseResponse<UpdateFileBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<UpdateFileBean>> response) {
                if (response.body().data == null) {
                    mView.updateFileFail();
                } else {
                    mView.updateFileSuccess(response.body().data.url);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<UpdateFileBean>> response) {
                mView.updateFileFail();
            }
        });
    }
    /**
     * The whole bean is sent as it stands; any failure message comes from NetMsgManager, so the
     * view only displays it.
     */
    public void updateMyInfo(AuthorInfoBean authorInfoBean){
        RequestDataManager.updateMyInfo(authorInfoBean, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.updateInfoSuccess();
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.updateInfoFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }
    public void logout(){
        // With no login info there is no session to end, so success is reported at once without a
        // request.
        if (LoginManager.getLoginInfo() == null) {
            mView.logoutSuccess();
            return;
        }
        RequestDataManager.logout(mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.logoutSuccess();
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                // A failed request still reports success, so the user is signed out locally either
                // way.
                mView.logoutSuccess();
            }
        });
    }

}
