/*
 * Callbacks through which MyFollowPresenter reports list pages and follow results to the screen.
 */
package com.wellelix.vmoiengs.ui.myfollow;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.MyFollowBean;

import java.util.List;

interface MyFollowView extends BaseView {

    /**
     * 获取我的关注列表
     * @param myFollowBeanList 关注列表
     * @param pageNumber 页码
     */
    void loadMyFollowSuccess(List<MyFollowBean> myFollowBeanList, int pageNumber);

    void loadMyFollowFail();

    /**
     * 关注、取消关注成功
     */
    void followSuccess(long followAuthorId, int followType);


    /**
     * followType here is the type that was requested.
     */
    void followFail(long followAuthorId, int followType);

}
