/*
 * Sends a withdrawal request through RequestDataManager and forwards its outcome to the
 * DrawingsView. The amount is final so the anonymous callback can capture it and hand the same
 * value to drawingsMoneySuccess or drawingsMoneyFail. The WX info in the response body is not
 * read.
 */
package com.wellelix.vmoiengs.ui.wallet.drawings;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.WXInfoBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class DrawingsPresenter extends BasePresenter<DrawingsView> {

    public DrawingsPresenter() {

    }


    public void drawingsMoney(final long money,String openid,String name, String cover) {
        RequestDataManager.drawingsMoney(money,openid,name,cover, mView, new OkGoJsonCallback<BaseResponse<WXInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<WXInfoBean>> response) {
                mView.drawingsMoneySuccess(money);
            }

            @Override
            public void dataError(Response<BaseResponse<WXInfoBean>> response) {
                mView.drawingsMoneyFail(money);
            }
        });
    }

}
