/*
 * Binds image items into square tiles for a RecyclerView grid: the constructor registers one view
 * type with its layout, and convert sizes each tile from the owning list's layout-manager width
 * before loading the image path through GlideUtils.
 */
package com.wellelix.vmoiengs.ui.topicinfo;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.ImgBean;
import com.wellelix.vmoiengs.utils.GlideUtils;

import java.util.List;

public class ImgAdapter extends BaseMultiItemQuickAdapter<ImgBean, BaseViewHolder> {

    private static final int TYPE_IMG_PIC = 641;

    /**
     * Held only so convert can read the list's current width each time a tile is bound.
     */
    private RecyclerView recyclerView;

    public ImgAdapter(RecyclerView recyclerView, List<ImgBean> data) {
        super(data);
        this.recyclerView = recyclerView;
        addItemType(TYPE_IMG_PIC, R.layout.item_ugc_img_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_IMG_PIC:
                ViewGroup.LayoutParams params = helper.getView(R.id.iv_ugc_img_pic).getLayoutParams();
                // Three tiles share the width minus 8dp of spacing, e.g. a 1080 px layout manager
                // at density 3 gives (1080 - 24) / 3 = 352 px; the height then copies it, keeping
                // tiles square.
                params.width = (recyclerView.getLayoutManager().getWidth() - (int) (8 * Resources.getSystem().getDisplayMetrics().density)) / 3;
                params.height = params.width;
                GlideUtils.load(mContext, item.getPath(), helper.getView(R.id.iv_ugc_img_pic), 4);
                break;
        }
    }
}
