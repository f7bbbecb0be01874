/*
 * Full-screen dialog that loads the reasons for one report type, lets the user tick any number of
 * them, and submits the ticked names joined by commas. initData reads the type and source id and
 * asks ReportPresenter for reasons; the presenter answers through getReportTypeSuccess, which
 * appends them to the adapter. A click on a row toggles that reason's isCheck in place. The report
 * and OK buttons both run checkSelectReason, which either sends the report through the presenter
 * or asks for a choice when nothing is ticked. A successful send closes the dialog, while a failed
 * one only shows a toast and leaves it open.
 */
package com.wellelix.vmoiengs.ui.report;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.bean.ReportBean;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;

import java.util.List;

public class ReportFragment extends BaseDialogFragment<ReportPresenter> implements ReportView {
    @BindView(R.id.rv_report)
    RecyclerView mRecyclerView;

    private ReportAdapter mAdapter;

    private int reportType;

    private String sourceId;

    private static final String ARG_REPORT_TYPE = "report_type";

    private static final String ARG_SOURCE_ID = "source_id";

    /**
     * Arguments are kept in fields and in a Bundle, so they are restored when the system
     * recreates the fragment.
     */
    public static ReportFragment newInstance(int reportType, String sourceId) {
        ReportFragment fragment = new ReportFragment();
        fragment.reportType = reportType;
        fragment.sourceId = sourceId;
        Bundle args = new Bundle();
        args.putInt(ARG_REPORT_TYPE, reportType);
        args.putString(ARG_SOURCE_ID, sourceId);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.iv_report_back, R.id.tv_report_report, R.id.tv_report_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_report_back:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_report_ok:
            case R.id.tv_report_report:
                checkSelectReason();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature must run before super.onActivityCreated sets the dialog's content,
        // because the window rejects feature requests after content is added. The transparent
        // background and MATCH_PARENT layout are applied afterwards, to the window that now
        // exists.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_report;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        // The adapter starts empty; the reasons arrive later through getReportTypeSuccess.
        mAdapter=new ReportAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The flag is flipped on the bean itself, so checkSelectReason later reads the same
            // state; the full refresh redraws the icon.
            mAdapter.getData().get(position).isCheck = !mAdapter.getData().get(position).isCheck;
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // The stored arguments take precedence, and the fields act only as defaults. A
            // fragment recreated by the system has its fields reset, but still gets its original
            // type and id this way.
            reportType = getArguments().getInt(ARG_REPORT_TYPE, reportType);
            sourceId = getArguments().getString(ARG_SOURCE_ID, sourceId);
        }
        mPresenter.getReportType(reportType);
    }

    private void checkSelectReason() {
        StringBuilder stringBuilder = new StringBuilder();
        for (ReportBean data :
                mAdapter.getData()) {
            if (data.isCheck) {
                // A comma is written only when the builder already holds a name, so commas fall
                // only between names: ticking A and C out of A, B, C gives A,C.
                if (TextUtils.isEmpty(stringBuilder.toString())) {
                    stringBuilder.append(data.name);
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(data.name);
                }
            }
        }
        // When nothing is ticked, no request is made and only a toast asks the user to choose a
        // reason.
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            UIUtils.showToast("请选择举报原因");
        } else {
            mPresenter.sendReport(reportType, stringBuilder.toString(), sourceId);
        }
    }

    @Override
    public void getReportTypeFail() {

    }

    @Override
    public void getReportTypeSuccess(List<ReportBean> data) {
        // addData appends to the current rows rather than replacing them.
        mAdapter.addData(data);
    }

    @Override
    public void sendReportSuccess() {
        UIUtils.showToast("举报成功");
        // dismissAllowingStateLoss lets the dialog close even if the response arrives after the
        // host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void sendReportFail() {
        UIUtils.showToast("举报失败");
    }
}
