/*
 * Callbacks the presenter uses to hand the activity a loaded page with its number, or a failure.
 */
package com.wellelix.vmoiengs.ui.wallet.history;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.RedPacketHistoryBean;

import java.util.List;

interface RedPacketHistoryView extends BaseView {
    void loadRedPacketHistorySuccess(List<RedPacketHistoryBean> list, int pageNum);

    void loadRedPacketHistoryFail();
}
