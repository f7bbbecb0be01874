/*
 * Sends the country-list, verification-code, registration, password-reset and login requests
 * through RequestDataManager and reports each outcome to the attached RegisterView. Every method
 * passes mView both as an argument to the request and as the target of its callbacks, so a view
 * must be attached before any call. Each request has a dataSuccess path and a dataError path.
 * Failures other than the country list carry text from NetMsgManager.getErrorMsg. Nothing is kept
 * between calls.
 */
package com.wellelix.vmoiengs.ui.register;

import android.text.TextUtils;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.CountriesResponse;
import com.wellelix.vmoiengs.bean.CountryBean;
import com.wellelix.vmoiengs.bean.LoginInfoBean;
import com.wellelix.vmoiengs.net.NetMsgManager;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    /**
     * Flattens the server's letter-grouped list into one list for SelectorCountryAdapter, and
     * builds a separate list of header letters for the side bar. isGlobe is not sent; it is only
     * handed back to the view.
     */
    public void getCountry(boolean isGlobe) {
        RequestDataManager.getCountry(mView, new OkGoJsonCallback<BaseResponse<List<CountriesResponse>>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<List<CountriesResponse>>> response) {
                // A null data field leaves the view untouched. A failed request is passed to
                // getCountryFail from dataError.
                if (response.body().data != null) {
                    // Example: groups {letter "A": Algeria/213, Angola/244} and {letter "B":
                    // Brazil/55} give countryList [A, Algeria, Angola, B, Brazil] and letterList
                    // [A, B].
                    List<CountryBean> countryList  = new ArrayList<>();
                    List<String> letterList = new ArrayList<>();
                    List<CountriesResponse> responseList = response.body().data;
                    for (int i = 0; i < responseList.size(); i++) {
                        // TextUtils.isEmpty is true for both null and "", so such a group gets no
                        // header and no side-bar letter. Its countries are still appended after
                        // those of the previous group.
                        if (!TextUtils.isEmpty(responseList.get(i).letter)) {
                            countryList.add(new CountryBean(responseList.get(i).letter));
                            letterList.add(responseList.get(i).letter);
                        }
                        for (CountriesResponse.CountriesBean bean : responseList.get(i).countryList) {
                            countryList.add(new CountryBean(bean.chineseName, bean.countryCode));
                        }
                    }
                    mView.getCountrySuccess(countryList, letterList, isGlobe);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<List<CountriesResponse>>> response) {
                mView.getCountryFail();
            }
        });
    }

    public void requestVerifyCode (String phoneNum, String countryCode, String type) {
        RequestDataManager.requestVerifyCode(phoneNum, countryCode, type, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // Echoes the caller's phone number, country code and type back to the view, so the
                // view need not keep its own copy. The response body is not read.
                mView.requestVerifyCodeSuccess(phoneNum, countryCode, type);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.requestVerifyCodeFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }

    public void checkVerifyCode (String phoneNum, String countryCode, String verifyCode, String type) {
        // RequestDataManager takes type before verifyCode, the reverse of this method's parameter
        // order. Swapping them here would send the code as the type.
        RequestDataManager.checkVerifyCode(phoneNum, countryCode, type, verifyCode, mView
            ,new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.checkVerifyCodeSuccess(phoneNum, countryCode, verifyCode, type);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.checkVerifyCodeFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }

    public void register (String phoneNum, String pwd, String countryCode) {
        RequestDataManager.register(phoneNum, pwd, countryCode, mView, new OkGoJsonCallback<BaseResponse<LoginInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<LoginInfoBean>> response) {
                // Unlike getCountry, the data field is passed on without a null check, so
                // registerSuccess receives whatever the body holds, null included. login below
                // behaves the same way.
                mView.registerSuccess(response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse<LoginInfoBean>> response) {
                mView.registerFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }

    public void resetPwd (String phoneNum, String countryCode, String pwd, String verifyCode) {
        RequestDataManager.resetPwd(phoneNum, countryCode, pwd, verifyCode, mView
                , new OkGoJsonCallback<BaseResponse<LoginInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<LoginInfoBean>> response) {
                // The response is typed as carrying a LoginInfoBean, but this path ignores the
                // body and only signals completion.
                mView.resetPwdSuccess();
            }

            @Override
            public void dataError(Response<BaseResponse<LoginInfoBean>> response) {
                mView.resetPwdFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }

    public void login (Map<String, Object> params) {
        // The params map is passed on unchanged; this method adds no keys of its own.
        RequestDataManager.login(params, mView, new OkGoJsonCallback<BaseResponse<LoginInfoBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LoginInfoBean>> response) {
                mView.loginFail(NetMsgManager.getErrorMsg(response));
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LoginInfoBean>> response) {
                mView.loginSuccess(response.body().data);
            }
        });
    }
}
