/*
 * Fills each topic grid cell from a TopicBean with its cover image, title and participant count,
 * for the adapter that both topic fragments share.
 */
package com.wellelix.vmoiengs.ui.topic;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.TopicBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

public class TopicAdapter extends BaseMultiItemQuickAdapter<TopicBean, BaseViewHolder> {


    public TopicAdapter(List<TopicBean> data) {
        super(data);
        // Only TYPE_TOPIC is registered, mapped to item_topic, and convert fills cells of that
        // type only.
        addItemType(BaseDataBean.TYPE_TOPIC, R.layout.item_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        if (helper.getItemViewType() == BaseDataBean.TYPE_TOPIC) {
            GlideUtils.load(mContext, item.topicCover, helper.getView(R.id.iv_topic_cover),4);
            helper.setText(R.id.tv_topic_title, item.topicTitle);
            // The participant count is formatted by UIUtils.getPvNum and followed by the fixed
            // suffix "人参与".
            helper.setText(R.id.tv_topic_join_num, UIUtils.getPvNum(item.topicJoinNum) + "人参与");
        }
    }
}
