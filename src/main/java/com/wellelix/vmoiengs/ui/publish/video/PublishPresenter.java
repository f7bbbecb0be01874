/*
 * Sends the publish screen's network requests through RequestDataManager and passes each outcome
 * to the PublishView callbacks. publishVideo and rePublishVideo send the same request and differ
 * only in which view callbacks they call, so the view can tell a first publish from a republish.
 * getMyInfo refreshes the cached profile of the logged-in user and clears both the login and
 * profile caches when the account status is 4 or 2. It reports nothing to the view.
 */
package com.wellelix.vmoiengs.ui.publish.video;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.ArticleLabelBean;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.my.MyInfoManager;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Map;

class PublishPresenter extends BasePresenter<PublishView> {
    public void getLabel() {
        RequestDataManager.getPublishLabel(mView, new OkGoJsonCallback<BaseResponse<List<ArticleLabelBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<ArticleLabelBean>>> response) {
                mView.getLabelFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<ArticleLabelBean>>> response) {
                // Only the data part of the body reaches the view.
                mView.getLabelSuccess(response.body().data);
            }
        });
    }

    public void publishVideo(Map<String, Object> params) {
        // Only success or failure is reported; the list of strings in the response is not read.
        RequestDataManager.publishVideo(params, mView, new OkGoJsonCallback<BaseResponse<List<String>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<String>>> response) {
                mView.publishVideoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<String>>> response) {
                mView.publishVideoSuccess();
            }
        });
    }

    public void rePublishVideo(Map<String, Object> params) {
        // Same request and parameters as publishVideo; only the view callbacks differ.
        RequestDataManager.publishVideo(params, mView, new OkGoJsonCallback<BaseResponse<List<String>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<String>>> response) {
                mView.rePublishVideoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<String>>> response) {
                mView.rePublishVideoSuccess();
            }
        });
    }

    public void getMyInfo() {
        // Without stored login info no request is made.
        if (LoginManager.getLoginInfo() == null) {
            return;
        }
        RequestDataManager.getMyInfo(LoginManager.getMyMediaId(), mView, new OkGoJsonCallback<BaseResponse<AuthorInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<AuthorInfoBean>> response) {
                if (response.body().data != null) {
                    // The profile is cached first and cleared again if the status check below
                    // matches, so for status 4 or 2 both caches end up null.
                    MyInfoManager.setMyInfo(response.body().data);
                    if (response.body().data.status == 4 || response.body().data.status == 2) {
                        LoginManager.setLoginInfo(null);
                        MyInfoManager.setMyInfo(null);
                    }

                }

            }

            // Failures are ignored, which leaves any cached profile unchanged.
            @Override
            public void dataError(Response<BaseResponse<AuthorInfoBean>> response) {
            }
        });
    }
}
