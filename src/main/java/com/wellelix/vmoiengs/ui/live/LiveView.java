/*
 * Callbacks from LivePresenter to the live list; loadType is true for a load-more and false for a
 * refresh.
 */
package com.wellelix.vmoiengs.ui.live;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.LiveContentBean;

import java.util.List;

interface LiveView extends BaseView {

    void loadLiveListSuccess(List<LiveContentBean> beanList, boolean loadType);

    void loadLiveListFail(boolean loadType);
}
