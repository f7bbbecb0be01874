/*
 * Runs the country-list and login requests for a LoginView and turns the responses into its
 * callbacks. getCountry flattens the grouped country data into one list and passes the show flag
 * through unchanged. login forwards the caller's parameter map as it is and reports either the
 * user bean or the error text from NetMsgManager.
 */
package com.wellelix.vmoiengs.ui.login;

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

public class LoginPresenter extends BasePresenter<LoginView> {
    public void getCountry(boolean show) {

        RequestDataManager.getCountry(mView, new OkGoJsonCallback<BaseResponse<List<CountriesResponse>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<CountriesResponse>>> response) {
                // Checks that the view is still attached before reporting the failure.
                if (mView != null)
                    mView.getCountryFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<CountriesResponse>>> response) {
                // Each group with a non-empty letter adds a letter row and an index entry before
                // its countries. For group A with two countries and group B with one, list holds
                // row A, two countries, row B and one country, while letterList holds A and B. A
                // group with an empty letter adds its countries with no letter row.
                List<CountryBean> list = new ArrayList<>();
                List<String> letterList = new ArrayList<>();
                List<CountriesResponse> countriesResponseList = response.body().data;
                for (int i = 0; i < countriesResponseList.size(); i++) {
                    if (!TextUtils.isEmpty(countriesResponseList.get(i).letter)) {
                        list.add(new CountryBean(countriesResponseList.get(i).letter));
                        letterList.add(countriesResponseList.get(i).letter);
                    }
                    List<CountriesResponse.CountriesBean> countriesBeans = countriesResponseList.get(i).countryList;
                    for (CountriesResponse.CountriesBean bean : countriesBeans) {
                        list.add(new CountryBean(bean.chineseName, bean.countryCode));
                    }
                }
                // show is the flag given to getCountry, which the view uses to decide whether to
                // open the selector.
                mView.getCountrySuccess(list, letterList, show);
            }
        });
    }

    public void login(Map<String, Object> map) {
        RequestDataManager.login(map, mView, new OkGoJsonCallback<BaseResponse<LoginInfoBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LoginInfoBean>> response) {
                // NetMsgManager.getErrorMsg turns the failed response into the text the view
                // shows.
                mView.loginFail(NetMsgManager.getErrorMsg(response));
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LoginInfoBean>> response) {
                mView.loginSuccess(response.body().data);
            }
        });
    }

}
