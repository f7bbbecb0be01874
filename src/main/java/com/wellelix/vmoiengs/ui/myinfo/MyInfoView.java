/*
 * Callbacks that MyInfoPresenter invokes with the results of profile, area, avatar upload, profile
 * update and logout requests.
 */
package com.wellelix.vmoiengs.ui.myinfo;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.AreaBean;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;

import java.util.List;

interface MyInfoView extends BaseView {
    void getMyInfoSuccess(AuthorInfoBean authorInfoBean);
    void getMyInfoFail();
    /**
     * show is the flag given to requestArea, passed back unchanged.
     */
    void getAreaSuccess(List<AreaBean>areaBeans,boolean show);
    void updateFileSuccess(String avatarUrl);
    void updateFileFail();
    void updateInfoSuccess();
    void updateInfoFail(String msg);
    void logoutSuccess();
}
