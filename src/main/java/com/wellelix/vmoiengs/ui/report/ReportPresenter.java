/*
 * Sends both report requests through RequestDataManager and turns each outcome into a ReportView
 * call. getReportType delivers either the reason list or a failure, and sendReport delivers a
 * success or a failure. Both methods return at once; their results arrive later in the
 * OkGoJsonCallback overrides.
 */
package com.wellelix.vmoiengs.ui.report;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.ReportBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

import java.util.List;

class ReportPresenter extends BasePresenter<ReportView> {
    public void getReportType(int reportType) {
        RequestDataManager.getReportType(reportType, mView, new OkGoJsonCallback<BaseResponse<List<ReportBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<ReportBean>>> response) {
                mView.getReportTypeFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<ReportBean>>> response) {
                // Only the data field of the response body is handed on, so the view gets whatever
                // list the server sent.
                mView.getReportTypeSuccess(response.body().data);
            }
        });
    }

    /**
     * reportType is the category, reportTypes is the comma-joined list of reason names built by
     * ReportFragment, and id is the source being reported.
     */
    public void sendReport(int reportType, String reportTypes, String id) {
        RequestDataManager.sendReport(reportType, reportTypes, id, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.sendReportFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.sendReportSuccess();
            }
        });
    }
}
