/*
 * Wraps the two collect requests for CollectActivity. getCollect forwards a page number and hands
 * the items back with that same number, so the view can tell a first-page response from a later
 * one. deleteCollect joins the chosen article ids into one string and, on success, returns the
 * caller's own list object to the view.
 */
package com.wellelix.vmoiengs.ui.collect;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseListResponse;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.MyCollectBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 *  CollectPresenter
 */

class CollectPresenter extends BasePresenter<CollectView> {


    public void getCollect(int startPage) {

        RequestDataManager.loadCollect(startPage ,mView, new OkGoJsonCallback<BaseResponse<BaseListResponse<MyCollectBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<BaseListResponse<MyCollectBean>>> response) {

                mView.loadFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<BaseListResponse<MyCollectBean>>> response) {

                // A missing data block yields null rather than a failure, so the response reaches
                // loadSuccess, not loadFail.
                List<MyCollectBean> localBeanList = (response.body().data == null) ? null : response.body().data.items;
                mView.loadSuccess(localBeanList,startPage);
            }
        });
    }

    public void deleteCollect(List<MyCollectBean> deleteBeanList) {

        // Each id is followed by a comma; for example, ids 12 and 34 give "12,34,", and an empty
        // list gives an empty string.
        StringBuilder id = new StringBuilder();
        for (MyCollectBean bean:deleteBeanList){
            id.append(bean.articleId).append(",");
        }

        RequestDataManager.deleteCollect(id.toString(),mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {

                mView.deleteCollectFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {

                // Returns the same list that was passed in, not a copy.
                mView.deleteCollectSuccess(deleteBeanList);
            }
        });
    }
}
