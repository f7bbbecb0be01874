/*
 * Sends the two network requests for the video list screen through RequestDataManager and reports
 * each outcome to the view. loadMyVideo echoes the requested page number back so the view can tell
 * a reload from a further page. deleteMyVideo hands back the very list it was given so the view
 * can remove those beans.
 */
package com.wellelix.vmoiengs.ui.myvideo;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.MyVideoBean;
import com.wellelix.vmoiengs.bean.MyVideoResponse;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

import java.util.List;

class MyVideoPresenter extends BasePresenter<MyVideoView> {
    public void loadMyVideo(int pageNum){
        RequestDataManager.loadMyVideo(pageNum, mView, new OkGoJsonCallback<BaseResponse<MyVideoResponse>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<MyVideoResponse>> response) {
                // A reply without a data object is reported as a null list, which the view handles
                // like an empty page.
                mView.loadSuccess(response.body().data == null
                        ?null:response.body().data.myVideoBeanList, pageNum);
            }

            @Override
            public void dataError(Response<BaseResponse<MyVideoResponse>> response) {
                mView.loadFail();
            }
        });
    }

    public void deleteMyVideo(List<MyVideoBean> deleteBeanList){
        RequestDataManager.deleteMyVideo(deleteBeanList, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.deleteMyVideoSuccess(deleteBeanList);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.deleteMyVideoFail();
            }
        });
    }
}
