package com.wellelix.vmoiengs.ui.myinfo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.AreaBean;

import java.util.List;

/**
 * Rows of the area picker. Second-level names are shown as AreaBeans too, holding the name in
 * first_level_name, so one row type serves both levels.
 */
public class AreaAdapter extends BaseMultiItemQuickAdapter<AreaBean, BaseViewHolder> {
    public AreaAdapter(List<AreaBean> data) {
        super(data);
        addItemType(AreaBean.TYPE_AREA, R.layout.item_area);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {
        helper.setText(R.id.tv_area_name, item.first_level_name);
    }
}
