/*
 * Callbacks through which AuthorPresenter hands profile, follow and my-info results back to the
 * author page, which implements them to update its header.
 */
package com.wellelix.vmoiengs.ui.author;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;

interface AuthorView extends BaseView{
    /**
     * 刷新作者数据
     */
    void loadAuthorInfoSuccess(AuthorInfoBean authorInfo);

    /**
     * 刷新失败
     */
    void loadAuthorFail();

    /**
     * 关注或取消关注成功
     */
    void followSuccess(long authorId,int followType);

    /**
     * 关注或取消关注失败
     */
    void followFail(long authorId,int followType);

    /**
     * 关注完成后返回自己的个人资料成功,
     */
    void getMyInfoSuccess();
}
