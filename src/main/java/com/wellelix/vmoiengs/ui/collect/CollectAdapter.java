/*
 * Renders collected articles as single-type rows, each showing a cover, duration, title, author
 * and selection mark. The activity sets the edit flag through setEdit and then redraws, because
 * convert reads that flag for every row it binds.
 */
package com.wellelix.vmoiengs.ui.collect;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.MyCollectBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

/**
 *  CollectAdapter 收藏页面
 */

public class CollectAdapter extends BaseMultiItemQuickAdapter<MyCollectBean, BaseViewHolder> {

    /**
     * Read in convert, so a change affects only rows bound afterwards; the caller follows it with
     * a full refresh.
     */
    private boolean isEdit = false;
    public CollectAdapter(List<MyCollectBean> data) {
        super(data);
        // Only TYPE_COLLECT has a layout here; items of any other type fall to the empty default
        // branch and bind nothing.
        addItemType(BaseDataBean.TYPE_COLLECT, R.layout.item_collect);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectBean item) {
        switch (helper.getItemViewType()) {

            case BaseDataBean.TYPE_COLLECT:
                if(!UIUtils.listIsEmpty(item.coverList)){
                    GlideUtils.loadCover(mContext,item.coverList,helper.getView(R.id.iv_collect_cover),4);
                } else {
                    // Rows are reused, so the image is cleared explicitly; otherwise a row could
                    // keep a previous item's cover.
                    helper.setImageDrawable(R.id.iv_collect_cover, null);
                }
                helper.setText(R.id.tv_collect_video_time, UIUtils.getVideoLength(item.videoLength));
                helper.setText(R.id.tv_collect_title,item.articleTitle);
                helper.setText(R.id.tv_collect_source,item.authorName);

                // setGone shows the check mark only in edit mode, and its selected state mirrors
                // item.isSelected.
                helper.setGone(R.id.iv_collect_check,isEdit);
                helper.getView(R.id.iv_collect_check).setSelected(item.isSelected);

                break;
            default:

                break;
        }
    }
}
