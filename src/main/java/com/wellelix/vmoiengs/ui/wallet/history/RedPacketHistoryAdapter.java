/*
 * Binds each withdrawal record to an item_red_packet_history row: a fixed title, the formatted
 * time and amount, and either the deducted amount or a failure block, depending on the record's
 * status. Only one item type is registered, so convert fills rows of that type only.
 */
package com.wellelix.vmoiengs.ui.wallet.history;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.RedPacketHistoryBean;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

public class RedPacketHistoryAdapter extends BaseMultiItemQuickAdapter<RedPacketHistoryBean, BaseViewHolder> {

    public RedPacketHistoryAdapter(List<RedPacketHistoryBean> data) {
        super(data);
        addItemType(BaseDataBean.TYPE_RED_PACKET_HISTORY, R.layout.item_red_packet_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketHistoryBean item) {
        if (helper.getItemViewType() == BaseDataBean.TYPE_RED_PACKET_HISTORY) {
            helper.setText(R.id.tv_red_packet_history_title, "提现");
            ((TextView) helper.getView(R.id.tv_red_packet_history_title)).setTypeface(AppManager.typeface85);
            helper.setText(R.id.tv_red_packet_history_time, UIUtils.getStartTime(item.time));
            helper.setText(R.id.tv_red_packet_got_money, "- " + UIUtils.getMoney(item.money) + "元");
            helper.setText(R.id.tv_red_packet_money, UIUtils.getMoney(item.money) + "元");
            // The failure reason is shown only when it is present and at most 12 characters long;
            // a longer one, say 20 characters, falls back to the fixed default text.
            helper.setText(R.id.tv_red_packet_fail_reason, (!TextUtils.isEmpty(item.failReason) && item.failReason.length() <= 12) ? item.failReason : "失败未扣款");
            // setGone shows a view when its flag is true, so status 1 shows the deducted amount
            // and any other status shows the failure block.
            helper.setGone(R.id.tv_red_packet_got_money, item.status == 1);
            helper.setGone(R.id.ll_red_packet_get_fail, item.status != 1);
        }
    }
}
