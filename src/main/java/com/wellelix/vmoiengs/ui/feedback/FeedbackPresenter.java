/*
 * Issues the image upload and the feedback request through RequestDataManager, passing the view
 * along with each request. It turns each response into exactly one FeedbackView callback. A
 * successful upload that carries no data object is reported as a failure, so the activity never
 * receives a URL from a missing body.
 */
package com.wellelix.vmoiengs.ui.feedback;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.UpdateFileBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

import java.io.File;

class FeedbackPresenter extends BasePresenter<FeedbackView> {
public void updateImageFile(String path){
    RequestDataManager.updateImageFile(new File(path),mView,new OkGoJsonCallback<BaseResponse<UpdateFileBean>>() {
        @Override
        public void dataError(Response<BaseResponse<UpdateFileBean>> response) {
            mView.updateFileFail();
        }

        @Override
        public void dataSuccess(Response<BaseResponse<UpdateFileBean>> response) {
            // A success status with no data object counts as a failed upload; otherwise its url
            // goes to updateFileSuccess.
            if (response.body().data == null) mView.updateFileFail();
            else mView.updateFileSuccess(response.body().data.url);
        }
    });
}

public void feedback(String sug,String phone,String url){
    RequestDataManager.feedback(sug,phone,url,mView,new OkGoJsonCallback<BaseResponse>() {
        @Override
        public void dataError(Response<BaseResponse> response) {
            mView.feedbackFail();
        }

        @Override
        public void dataSuccess(Response<BaseResponse> response) {
            mView.feedbackSuccess();
        }
    });
}

}
