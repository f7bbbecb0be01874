package com.wellelix.vmoiengs.ui.msg.system;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.MsgSysBean;

import java.util.List;

interface MsgSysView extends BaseView {
    /**
     * page is the page number that was requested, with startPage meaning the first page.
     */
    void loadSysMsgSuccess(List<MsgSysBean> msgSysBeanList, final int page);

    void loadSysMsgFail();
}
