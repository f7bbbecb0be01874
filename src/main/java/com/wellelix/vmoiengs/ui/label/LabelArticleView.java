/*
 * Callbacks through which LabelArticlePresenter hands a page of label articles, or a failure, to
 * the screen.
 */
package com.wellelix.vmoiengs.ui.label;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.LabelArticleBean;

import java.util.List;

interface LabelArticleView extends BaseView {

    void loadLabelArticleSuccess(List<LabelArticleBean> beanList, int page);

    void loadLabelArticleFail();
}
