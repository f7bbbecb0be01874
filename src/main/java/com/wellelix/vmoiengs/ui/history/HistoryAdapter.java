/*
 * Binds history beans to rows of a single item type and shows a date header above the first entry
 * of each day. setEdit only controls whether each row's checkbox is visible; the tick state comes
 * from the bean's isSelected flag. The header is decided by comparing the bean's formatted date
 * with that of the row before it in the adapter's data.
 */
package com.wellelix.vmoiengs.ui.history;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.MyHistoryBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

public class HistoryAdapter extends BaseMultiItemQuickAdapter<MyHistoryBean, BaseViewHolder> {
    /**
     * Read on every bind, so callers must refresh the list after changing it.
     */
    private boolean isEdit=false;
    public HistoryAdapter(List<MyHistoryBean> data) {
        super(data);
        addItemType(BaseDataBean.TYPE_HISTORY, R.layout.item_history);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHistoryBean item) {
        if (helper.getItemViewType() == BaseDataBean.TYPE_HISTORY) {
            // With no covers, the image is cleared so a recycled row does not keep another entry's
            // cover.
            if(!UIUtils.listIsEmpty(item.coverList)){
                GlideUtils.loadCover(mContext, item.coverList, helper.getView(R.id.iv_history_cover), 4);
            } else {
                helper.setImageDrawable(R.id.iv_history_cover, null);
            }
            helper.setText(R.id.tv_history_video_time, UIUtils.getVideoLength(item.videoLength));
            helper.setText(R.id.tv_history_title, item.articleTitle);
            helper.setText(R.id.tv_history_source,item.authorName);
            helper.setGone(R.id.iv_history_check,isEdit);
            helper.getView(R.id.iv_history_check).setSelected(item.isSelected);
            // Finds the bean's position by scanning all data for its articleId; if an id repeats,
            // the last match wins.
            int i = 0;
            for (int s = 0; s < getData().size(); s++) {
                if (item.articleId.equals(getData().get(s).articleId)) {
                    i = s;
                }
            }
            // the date header is shown only when it differs from the previous item's date
            if (i == 0) {
                helper.setGone(R.id.tv_history_time, true);
                helper.setText(R.id.tv_history_time, UIUtils.getHistoryTime(item.historyTime));
                ((TextView) helper.getView(R.id.tv_history_time)).setTypeface(AppManager.typeface55);
            } else if (UIUtils.getHistoryTime(item.historyTime)
                    .equals(UIUtils.getHistoryTime(getData().get(i - 1).historyTime))) {
                helper.setGone(R.id.tv_history_time, false);
            } else {
                helper.setText(R.id.tv_history_time, UIUtils.getHistoryTime(item.historyTime));
                helper.setGone(R.id.tv_history_time, true);
                ((TextView) helper.getView(R.id.tv_history_time)).setTypeface(AppManager.typeface55);
            }
        }
    }


}
