/*
 * Callbacks that HomePresenter uses to hand the channel request's result to HomeFragment.
 */
package com.wellelix.vmoiengs.ui.home;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.ChannelBean;

import java.util.List;

interface HomeView extends BaseView {
    void loadTabSuccess(List<ChannelBean> tabList);
    void loadTabFail();
}
