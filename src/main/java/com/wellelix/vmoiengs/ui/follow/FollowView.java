/*
 * Callbacks that FollowPresenter invokes with a loaded page of followed authors or with the
 * outcome of a follow toggle.
 */
package com.wellelix.vmoiengs.ui.follow;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.FollowBean;

import java.util.List;

interface FollowView extends BaseView {
    void loadFollowSuccess(List<FollowBean> list, int pageNum);

    void loadFollowFail();
    void followSuccess(long authorId,int followType);
    void followFail(long authorId,int followType);
}
