/*
 * Callbacks FansPresenter uses to deliver fans pages, load failures and follow or unfollow
 * outcomes to the screen.
 */
package com.wellelix.vmoiengs.ui.fans;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.FansBean;

import java.util.List;

interface FansView extends BaseView {
    void loadFansSuccess(List<FansBean> fansBeanList,int mPageNum);
    void loadFansFail();
    void followSuccess(long fansId,int relation);

    void followFail(long authorId,int relation);
}
