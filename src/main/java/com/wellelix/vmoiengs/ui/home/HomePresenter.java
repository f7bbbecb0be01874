/*
 * Fetches the home channel configuration and reports the outcome to the view. A good response
 * passes on the channel list; a network error, or a response with no data, calls loadTabFail.
 */
package com.wellelix.vmoiengs.ui.home;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.ConfigBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class HomePresenter extends BasePresenter<HomeView> {

    public void getHomeChannel() {
        RequestDataManager.getHomeChannel(mView, new OkGoJsonCallback<BaseResponse<ConfigBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<ConfigBean>> response) {
                // A body whose data is null counts as a failure, so loadTabSuccess is never called
                // without a ConfigBean.
                if (response.body().data == null) {
                    mView.loadTabFail();
                } else {
                    mView.loadTabSuccess(response.body().data.channelBeanList);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<ConfigBean>> response) {
                mView.loadTabFail();
            }
        });
    }
}
