/*
 * Binds report reasons to rows of a list with one view type, TYPE_REPORT, laid out by item_report.
 * Each row shows the reason's name and shows its isCheck flag as the selected state of the check
 * icon.
 */
package com.wellelix.vmoiengs.ui.report;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.ReportBean;

import java.util.List;

public class ReportAdapter extends BaseMultiItemQuickAdapter<ReportBean, BaseViewHolder> {

    public ReportAdapter(List<ReportBean> data) {
        super(data);
        addItemType(BaseDataBean.TYPE_REPORT, R.layout.item_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_REPORT:
                helper.setText(R.id.tv_report_name, item.name);
                // The selected state drives how the check icon looks, so a row redraws correctly
                // once isCheck changes and the adapter is refreshed.
                helper.getView(R.id.iv_report_check).setSelected(item.isCheck);
                break;
        }
    }
}
