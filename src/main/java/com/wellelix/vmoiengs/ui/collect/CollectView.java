/*
 * Callbacks CollectPresenter reports to: loadSuccess echoes the requested page number, and
 * deleteCollectSuccess returns the deleted list.
 */
package com.wellelix.vmoiengs.ui.collect;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.MyCollectBean;

import java.util.List;

/**
 *  CollectView
 */

interface CollectView extends BaseView{

    void loadSuccess(List<MyCollectBean> list , int startPage);
    void loadFail();

    void deleteCollectSuccess(List<MyCollectBean> deleteBeanList);

    void deleteCollectFail();
}
