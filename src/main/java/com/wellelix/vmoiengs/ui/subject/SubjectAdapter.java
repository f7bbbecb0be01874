/*
 * Renders subject list rows whose image and title are sized from the RecyclerView's current width.
 * The constructor maps the one row type to item_subject, and convert resizes and fills each row as
 * it is bound.
 */
package com.wellelix.vmoiengs.ui.subject;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.SubjectBean;
import com.wellelix.vmoiengs.utils.GlideUtils;

import java.util.List;

public class SubjectAdapter extends BaseMultiItemQuickAdapter<SubjectBean, BaseViewHolder> {
    /**
     * Read on every bind for its layout manager's width, so rows follow the list's current size.
     */
    private RecyclerView oRecyclerView;

    public SubjectAdapter(RecyclerView recyclerView, List<SubjectBean> data) {
        super(data);
        this.oRecyclerView = recyclerView;
        addItemType(BaseDataBean.TYPE_PROJECT_LIST, R.layout.item_subject);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectBean item) {
        // Other view types match no case and are left unfilled.
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_PROJECT_LIST:
                View itemImg = helper.getView(R.id.iv_project_img);
                ViewGroup.LayoutParams itemLayoutParams = itemImg.getLayoutParams();
                // Image width is the list width minus 12dp on each side, converted with the system
                // display density; e.g. 1080px at density 3 gives 1080 - 72 = 1008px, and the next
                // line makes the height 1008 * 4 / 3 = 1344px.
                itemLayoutParams.width = oRecyclerView.getLayoutManager().getWidth() - (int) (12 * 2 * Resources.getSystem().getDisplayMetrics().density);
                itemLayoutParams.height = itemLayoutParams.width * 4 / 3;
                GlideUtils.load(mContext, item.subjectCover, helper.getView(R.id.iv_project_img), 4);

                View title = helper.getView(R.id.tv_project_title);
                ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
                layoutParams.width = oRecyclerView.getLayoutManager().getWidth() - (int) (12 * 2 * Resources.getSystem().getDisplayMetrics().density);
                // Title height is 56dp in pixels, e.g. 168px at density 3.
                layoutParams.height = (int) (56 * Resources.getSystem().getDisplayMetrics().density);
                helper.setText(R.id.tv_project_title, item.subjectTitle);
                break;
        }

    }
}
