/*
 * Fetches history pages and deletes entries over the network, then reports each outcome to
 * HistoryView. Both requests pass the view to RequestDataManager along with a callback that calls
 * the matching success or failure method.
 */
package com.wellelix.vmoiengs.ui.history;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.MyHistoryBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

import java.util.List;

class HistoryPresenter extends BasePresenter<HistoryView> {

    public void loadHistory(final int pageNum) {
        RequestDataManager.loadHistory(pageNum, mView, new OkGoJsonCallback<BaseResponse<List<MyHistoryBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<MyHistoryBean>>> response) {
                mView.loadFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<MyHistoryBean>>> response) {
                // Echoes the requested page number back, so the view can tell a first page from a
                // later one.
                mView.loadSuccess(response.body().data, pageNum);
            }
        });
    }

    public void deleteHistory(List<MyHistoryBean> deleteBeanList) {
        // Builds the ids as each articleId followed by a comma, so ids 12 and 34 give "12,34,".
        StringBuilder ids = new StringBuilder();
        for (MyHistoryBean historyBean : deleteBeanList) {
            ids.append(historyBean.articleId).append(",");
        }
        RequestDataManager.deleteHistory(ids.toString(), mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.deleteHistoryFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // Returns the list it was given, so the view removes exactly those beans.
                mView.deleteHistorySuccess(deleteBeanList);
            }
        });
    }
}
