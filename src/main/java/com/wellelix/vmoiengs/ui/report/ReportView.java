/*
 * Callbacks that ReportPresenter uses to report back to the screen on loading report reasons and
 * on sending a report.
 */
package com.wellelix.vmoiengs.ui.report;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.ReportBean;

import java.util.List;

interface ReportView extends BaseView {
    void getReportTypeFail();

    void getReportTypeSuccess(List<ReportBean> data);

    void sendReportSuccess();

    void sendReportFail();
}
