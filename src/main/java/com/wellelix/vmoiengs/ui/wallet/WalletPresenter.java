/*
 * Sends the wallet screen's server requests through RequestDataManager and turns each reply into
 * one success or failure call on the attached WalletView. Values the view needs afterwards, such
 * as the page number, the withdrawal flag and the packet id, are captured by each OkGoJsonCallback
 * and handed back with the result, so the view can match replies to requests.
 */
package com.wellelix.vmoiengs.ui.wallet;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.RedPacketResponse;
import com.wellelix.vmoiengs.bean.WXInfoBean;
import com.wellelix.vmoiengs.bean.WalletInfoBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class WalletPresenter extends BasePresenter<WalletView> {

    /**
     * 获取钱包信息
     */
    public void getWalletInfo(){
        // A failed request is reported to the view through getWalletInfoFail.
        RequestDataManager.getWalletInfo(mView, new OkGoJsonCallback<BaseResponse<WalletInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<WalletInfoBean>> response) {
                mView.getWalletInfoSuccess(response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse<WalletInfoBean>> response) {
                mView.getWalletInfoFail();
            }
        });
    }


    /**
     * 检查是否可以提现
     */
    public void checkDrawingsAble(boolean drawings) {
        RequestDataManager.checkDrawingsAble(mView, new OkGoJsonCallback<BaseResponse<Boolean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<Boolean>> response) {
                // The drawings flag comes back unchanged with the answer, so the view knows
                // whether the check started from the withdrawal button.
                mView.checkDrawingsAbleSuccess(response.body().data, drawings);
            }

            @Override
            public void dataError(Response<BaseResponse<Boolean>> response) {
                mView.checkDrawingsAbleFail();
            }
        });
    }

    /**
     * 加载红包
     */
    public void loadRedPacket(int pageNum) {
        // Requests the given page with a fixed second argument of 20.
        RequestDataManager.loadRedPacket(pageNum, 20, mView, new OkGoJsonCallback<BaseResponse<RedPacketResponse>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<RedPacketResponse>> response) {
                // Echoing pageNum back lets the view tell a first-page reply, which replaces the
                // list, from a later one, which appends to it.
                mView.loadRedPacketSuccess(response.body().data.redPacketBeanList,response.body().data.redCount, pageNum);
            }

            @Override
            public void dataError(Response<BaseResponse<RedPacketResponse>> response) {
                mView.loadRedPacketFail();
            }
        });
    }

    /**
     * 获取单个红包
     */
    public void getRedPacket(String id){
        // The reply body is not read, and success reports the id that was sent so the view can
        // find that packet in its list.
        RequestDataManager.getRedPacket(id, mView, new OkGoJsonCallback<BaseResponse<RedPacketResponse>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<RedPacketResponse>> response) {
                mView.getRedPacketSuccess(id);
            }

            @Override
            public void dataError(Response<BaseResponse<RedPacketResponse>> response) {
                mView.getRedPacketFail();
            }
        });
    }

    /**
     * 获取微信信息
     */
    public void getWXInfo(String code){
        // The code is the WeChat authorization code that WalletActivity receives in a WXCodeEvent.
        RequestDataManager.getWXInfo(code, mView, new OkGoJsonCallback<BaseResponse<WXInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<WXInfoBean>> response) {
                mView.getWXInfoSuccess(response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse<WXInfoBean>> response) {
                mView.getWXInfoFail();
            }
        });
    }

}
