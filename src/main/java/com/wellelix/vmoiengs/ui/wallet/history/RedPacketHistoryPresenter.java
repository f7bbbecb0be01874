/*
 * Fetches one page of withdrawal history through RequestDataManager and reports the outcome to the
 * view: success with the parsed list, failure with no details.
 */
package com.wellelix.vmoiengs.ui.wallet.history;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.RedPacketHistoryBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

import java.util.List;

class RedPacketHistoryPresenter extends BasePresenter<RedPacketHistoryView> {
    public void loadRedPacketHistory(int pageNum) {
        RequestDataManager.loadRedPacketHistory(pageNum, mView, new OkGoJsonCallback<BaseResponse<List<RedPacketHistoryBean>>>() {

            @Override
            public void dataSuccess(Response<BaseResponse<List<RedPacketHistoryBean>>> response) {
                // Passes back the page number captured from the request, not one from the
                // response, so the view can tell whether this was the first page.
                mView.loadRedPacketHistorySuccess(response.body().data, pageNum);
            }

            @Override
            public void dataError(Response<BaseResponse<List<RedPacketHistoryBean>>> response) {
                mView.loadRedPacketHistoryFail();
            }
        });
    }
}
