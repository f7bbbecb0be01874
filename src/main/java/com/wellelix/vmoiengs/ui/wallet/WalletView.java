/*
 * Callbacks a wallet presenter uses to report results: each of five requests (wallet info, WX
 * info, withdrawal eligibility, red packet claim and red packet page load) has a success method
 * carrying its data and a failure method.
 */
package com.wellelix.vmoiengs.ui.wallet;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.RedPacketBean;
import com.wellelix.vmoiengs.bean.WXInfoBean;
import com.wellelix.vmoiengs.bean.WalletInfoBean;

import java.util.List;

interface WalletView extends BaseView {

    void getWalletInfoSuccess(WalletInfoBean walletInfoBean);

    void getWalletInfoFail();

    void getWXInfoSuccess(WXInfoBean wxInfoBean);

    void getWXInfoFail();

    void checkDrawingsAbleSuccess(boolean isPersonCert,boolean isAble);

    void checkDrawingsAbleFail();

    void getRedPacketSuccess(String msg);

    void getRedPacketFail();

    void loadRedPacketSuccess(List<RedPacketBean> redPacketBeans,int itemTotal,int pageCount);

    void loadRedPacketFail();
}
