/*
 * Binds red packet items into one registered row layout, filling in the title, formatted time and
 * amount, and choosing between a claim button and a claimed marker by status. Clicks on the claim
 * button are passed on as child clicks to the listener the hosting screen registers.
 */
package com.wellelix.vmoiengs.ui.wallet;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.RedPacketBean;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

public class RedPacketAdapter extends BaseMultiItemQuickAdapter<RedPacketBean, BaseViewHolder> {


    public RedPacketAdapter(List<RedPacketBean> data) {
        super(data);
        addItemType(BaseDataBean.TYPE_RED_PACKET, R.layout.item_red_packet);
    }


    @Override
    protected void convert(BaseViewHolder helper, RedPacketBean item) {
        if (helper.getItemViewType() == BaseDataBean.TYPE_RED_PACKET) {
            // Status 1 shows the claimed layout and hides the claim button, and any other value
            // does the reverse, so exactly one of the two is visible.
            helper.setText(R.id.tv_red_packet_title, item.title)
                    .setText(R.id.tv_red_packet_time, UIUtils.getStartTime(item.time))
                    .setText(R.id.tv_red_packet_money, UIUtils.getMoney(item.money) + "元")
                    .setGone(R.id.tv_red_packet_get, item.status != 1)
                    .setGone(R.id.ll_red_packet_got, item.status == 1)
                    .addOnClickListener(R.id.tv_red_packet_get);
        }
    }
}
