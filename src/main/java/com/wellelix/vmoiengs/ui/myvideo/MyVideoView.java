/*
 * Callbacks through which MyVideoPresenter reports list-page and delete results to the screen;
 * loadSuccess also carries the page number that was requested.
 */
package com.wellelix.vmoiengs.ui.myvideo;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.MyVideoBean;

import java.util.List;

interface MyVideoView extends BaseView {
    void loadSuccess(List<MyVideoBean> myVideo,int pageNum);
    void loadFail();
    void deleteMyVideoSuccess(List<MyVideoBean> deleteBeanList);
    void deleteMyVideoFail();
}
