/*
 * Callbacks MyPresenter invokes on its view once the profile and system-message requests complete.
 */
package com.wellelix.vmoiengs.ui.my;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;

interface MyView extends BaseView {
    void getMyInfoSuccess(AuthorInfoBean authorInfoBean);
    void getMyInfoFail();
    void getNewSysMsgSuccess();
}
