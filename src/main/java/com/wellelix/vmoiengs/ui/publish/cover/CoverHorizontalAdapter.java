/*
 * Shows each CoverBean's bitmap as a small thumbnail in the horizontal cover strip, using one item
 * layout registered for the cover type.
 */
package com.wellelix.vmoiengs.ui.publish.cover;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.CoverBean;

import java.util.List;

/**
 * Description：封面选择
 */
public class CoverHorizontalAdapter extends BaseMultiItemQuickAdapter<CoverBean, BaseViewHolder> {
    public CoverHorizontalAdapter(List<CoverBean> data) {
        super(data);
        addItemType(BaseDataBean.TYPE_COVER, R.layout.item_cover);
    }

    @Override
    protected void convert(BaseViewHolder holder, CoverBean coverBean) {
        // Only the cover type has a layout, so only items of that type get their bitmap bound.
        if (holder.getItemViewType() == BaseDataBean.TYPE_COVER) {
            holder.setImageBitmap(R.id.iv_cover_small, coverBean.bitmap);
        }
    }
}
