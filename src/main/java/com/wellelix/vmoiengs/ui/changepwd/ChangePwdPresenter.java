/*
 * Sends the three network requests of a password change and forwards each result to the view:
 * request a code, check the code, submit the new password. The code calls send the same
 * `modify_pwd` purpose string. Failures carry the message that `NetMsgManager` extracts from the
 * response.
 */
package com.wellelix.vmoiengs.ui.changepwd;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.net.NetMsgManager;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class ChangePwdPresenter extends BasePresenter<ChangePwdView> {
    public void requestVerifyCode(String phoneNum, String countryCode) {
        // On success the phone and country given here are echoed to the view.
        RequestDataManager.requestVerifyCode(phoneNum, countryCode, "modify_pwd", mView,
                new OkGoJsonCallback<BaseResponse>() {
                    @Override
                    public void dataError(Response<BaseResponse> response) {
                        mView.requestVerifyCodeFail(NetMsgManager.getErrorMsg(response));
                    }

                    @Override
                    public void dataSuccess(Response<BaseResponse> response) {
                        mView.requestVerifyCodeSuccess(phoneNum, countryCode);
                    }
                });
    }

    public void checkVerifyCode(String phoneNum, String countryCode, String verifyCode) {
        // The submitted code is echoed back on success so the view can pass it to the next step.
        RequestDataManager.checkVerifyCode(phoneNum, countryCode, "modify_pwd", verifyCode, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.checkVerifyCodeFail(NetMsgManager.getErrorMsg(response));
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.checkVerifyCodeSuccess(phoneNum, countryCode, verifyCode);
            }
        });
    }

    public void modify(String password) {
        // Only the new password is sent with this request.
        RequestDataManager.modify(password, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.modifySuccess();
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.modifyFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }
}
