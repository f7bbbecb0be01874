/*
 * Requests one page of system messages through RequestDataManager and turns the reply into one
 * view callback. A data error, or a body without data, becomes loadSysMsgFail; any other response
 * becomes loadSysMsgSuccess.
 */
package com.wellelix.vmoiengs.ui.msg.system;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.MsgSysResponse;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class MsgSysPresenter extends BasePresenter<MsgSysView> {
    /**
     * pageNum is passed back to the view, so the view can tell the first page from later
     * ones.
     */
    public void loadSysMsg(int pageNum) {
        RequestDataManager.loadSysMsg(pageNum, mView,
                new OkGoJsonCallback<BaseResponse<MsgSysResponse>>() {
                    @Override
                    public void dataError(Response<BaseResponse<MsgSysResponse>> response) {
                        mView.loadSysMsgFail();
                    }

                    @Override
                    public void dataSuccess(Response<BaseResponse<MsgSysResponse>> response) {
                        // A response that parsed but carries no data is handled as a failure, so
                        // the view shows its error state rather than an empty list.
                        if (response.body().data == null) {
                            mView.loadSysMsgFail();
                        } else {
                            mView.loadSysMsgSuccess(response.body().data.msgSysBeanList, pageNum);
                        }
                    }

                });
    }
}
