/*
 * Callbacks through which the history presenter reports page loads and deletions back to the
 * screen.
 */
package com.wellelix.vmoiengs.ui.history;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.MyHistoryBean;

import java.util.List;

interface HistoryView extends BaseView {

    void loadSuccess(List<MyHistoryBean> list, int pageNum);

    void loadFail();

    void deleteHistorySuccess(List<MyHistoryBean> deleteBeanList);

    void deleteHistoryFail();
}
