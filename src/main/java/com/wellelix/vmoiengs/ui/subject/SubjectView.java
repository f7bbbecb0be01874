/*
 * Callbacks through which SubjectPresenter delivers a page of subjects, with its page number, or a
 * failure.
 */
package com.wellelix.vmoiengs.ui.subject;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.SubjectBean;

import java.util.List;

interface SubjectView extends BaseView {

    void loadSubjectSuccess(List<SubjectBean> data, int pageNum);

    void loadSubjectFail();
}
