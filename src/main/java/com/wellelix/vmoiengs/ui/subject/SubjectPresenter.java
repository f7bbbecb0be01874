/*
 * Requests subject pages, either browsing or by keyword, ten items each, and reports each outcome
 * to the attached SubjectView.
 */
package com.wellelix.vmoiengs.ui.subject;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.SubjectBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

import java.util.List;

class SubjectPresenter extends BasePresenter<SubjectView> {

    public void loadSubject(int pageNum) {
        // The requested pageNum is captured by the callback and passed back with the data, so the
        // view can tell a first-page result from a later one.
        RequestDataManager.loadSubject(pageNum, 10, mView, new OkGoJsonCallback<BaseResponse<List<SubjectBean>>>() {

            @Override
            public void dataError(Response<BaseResponse<List<SubjectBean>>> response) {
                mView.loadSubjectFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<SubjectBean>>> response) {
                mView.loadSubjectSuccess(response.body().data, pageNum);
            }
        });
    }

    /**
     * Keyword search reuses loadSubjectSuccess and loadSubjectFail, so a view cannot tell its
     * results from browsing results except through the page number.
     */
    public void loadSearchSubject(String keyword, int pageNum) {
        RequestDataManager.loadSearchSubject(keyword, pageNum, 10, mView, new OkGoJsonCallback<BaseResponse<List<SubjectBean>>>() {

            @Override
            public void dataError(Response<BaseResponse<List<SubjectBean>>> response) {
                mView.loadSubjectFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<SubjectBean>>> response) {
                mView.loadSubjectSuccess(response.body().data, pageNum);
            }
        });
    }
}
