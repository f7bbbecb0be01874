/*
 * Fills the system-message list. Each row shows a rounded avatar, the sender name, a title chosen
 * from the message's content type, a formatted publish time and the message text.
 */
package com.wellelix.vmoiengs.ui.msg.system;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.MsgSysBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

public class MsgSysAdapter extends BaseMultiItemQuickAdapter<MsgSysBean, BaseViewHolder> {
    public MsgSysAdapter(List<MsgSysBean> data) {
        super(data);
        // 626: item type of a system message
        addItemType(BaseDataBean.TYPE_MSG_SYS, R.layout.item_msg_sys);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgSysBean item) {
        // Only the system-message type is registered, so a row of any other view type is left
        // unfilled.
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_MSG_SYS:
                GlideUtils.loadRound(mContext, item.avatar, helper.getView(R.id.iv_msg_sys_avatar));
                helper.setText(R.id.tv_msg_sys_name, item.name);
                helper.setText(R.id.tv_msg_sys_title, getTitle(item.contentType));
                helper.setText(R.id.tv_msg_sys_time, UIUtils.getPublishTime(item.msgTime));
                helper.setText(R.id.tv_msg_sys_content, item.msgContent);
                break;
        }
    }

    /**
     * Maps the content type to a notice title: 1 gives content review, 2 verification review, 3
     * business message and 5 red packet. Any other value, such as 4, falls back to the generic
     * system message title.
     */
    private String getTitle(int contentType) {
        if (contentType == 1) {
            return "内容审核通知";
        } else if (contentType == 2) {
            return "认证审核通知";
        } else if (contentType == 3) {
            return "业务消息通知";
        } else if (contentType == 5) {
            return "红包通知";
        } else {
            return "系统消息通知";
        }
    }


}
