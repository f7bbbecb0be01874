/*
 * Binds the live list's rows in three layouts: a plain title row, a large card and a small card,
 * chosen by each item's type. convert dispatches by view type. The large card sets its status text
 * and badge from liveStatus and wires avatar and row clicks. The small card shows cover, length,
 * title and source. Clicks start the author or live-detail screens from the stored activity, and
 * LiveFragment calls refreshData to replace the rows and loadMoreData to append a page.
 */
package com.wellelix.vmoiengs.ui.live;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.LiveContentBean;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.liveinfo.LiveInfoActivity;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

class LiveContentAdapter extends BaseMultiItemQuickAdapter<LiveContentBean, BaseViewHolder> {

    /**
     * Used as the context for the Intents and startActivity calls in the click listeners.
     */
    private FragmentActivity activity;

    /**
     * Registers a layout for each of the three row types; convert switches on the same constants,
     * and LivePresenter sets uiType on each item to one of them.
     */
    public LiveContentAdapter(FragmentActivity activity, List<LiveContentBean> datas) {
        super(datas);
        addItemType(BaseDataBean.TYPE_LIVE_TITLE, R.layout.item_live_title);
        addItemType(BaseDataBean.TYPE_LIVE_BIG, R.layout.item_live_big);
        addItemType(BaseDataBean.TYPE_LIVE_SMALL, R.layout.item_live_small);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveContentBean item) {
        // A view type outside the three cases binds nothing.
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_LIVE_TITLE:
                initTypeTitle(helper, item);
                break;
            case BaseDataBean.TYPE_LIVE_BIG:
                initTypeBig(helper, item);
                break;
            case BaseDataBean.TYPE_LIVE_SMALL:
                initTypeSmall(helper, item);
                break;
        }

    }

    /**
     * Title rows show only the layout's fixed content, so nothing is bound.
     */
    private void initTypeTitle(BaseViewHolder helper, LiveContentBean item) {

    }

    private void initTypeBig(BaseViewHolder helper, LiveContentBean item) {
        GlideUtils.loadCover(mContext, item.liveCovers, helper.getView(R.id.iv_live_cover), 4);
        // Each status sets both the count text and the type badge because holders are reused.
        // Statuses 3 and 6 show only a text and hide the badge, 5 hides the count, and 4 and 8
        // show a count and a coloured badge. Any other status leaves both views as the previous
        // bind left them.
        switch (item.liveStatus) {
            case 3:     //未开始
                helper.setGone(R.id.tv_live_join_num, true);
                helper.setText(R.id.tv_live_join_num, "未开始");
                helper.setGone(R.id.tv_live_type, false);
                break;
            case 4:     //直播中
                helper.setGone(R.id.tv_live_join_num, true);
                // Live items count participants from joinNum, while replays at status 8 count
                // viewers from pvNum, each formatted by UIUtils.getPvNum.
                helper.setText(R.id.tv_live_join_num, UIUtils.getPvNum(item.joinNum) + "人参与");
                helper.setGone(R.id.tv_live_type, true);
                helper.setText(R.id.tv_live_type, "直播中");
                helper.setBackgroundRes(R.id.tv_live_type, R.drawable.ic_live_red);
                break;
            case 5:     //暂停
                helper.setGone(R.id.tv_live_join_num, false);
                helper.setGone(R.id.tv_live_type, true);
                helper.setText(R.id.tv_live_type, "暂停");
                helper.setBackgroundRes(R.id.tv_live_type, R.drawable.ic_live_blue);
                break;
            case 6:     //已结束
                helper.setGone(R.id.tv_live_join_num, true);
                helper.setText(R.id.tv_live_join_num, "已结束");
                helper.setGone(R.id.tv_live_type, false);
                break;
            case 8:     //回放
                helper.setGone(R.id.tv_live_join_num, true);
                helper.setText(R.id.tv_live_join_num, UIUtils.getPvNum(item.pvNum) + "人收看");
                helper.setGone(R.id.tv_live_type, true);
                helper.setText(R.id.tv_live_type, "回顾");
                helper.setBackgroundRes(R.id.tv_live_type, R.drawable.ic_live_blue);
                break;
        }
        helper.setText(R.id.tv_live_title, String.valueOf(item.liveTitle));
        helper.setText(R.id.tv_live_source, item.authorName);
        GlideUtils.loadRound(mContext, item.authorAvatar, helper.getView(R.id.iv_avatar));
        helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(item.authorType));
        // The listeners are set again on every bind and capture this item, so a reused holder
        // opens the author or live of its current item.
        helper.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(activity, AuthorActivity.class);
                intent.putExtra("author_id", item.authorId);
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(activity, LiveInfoActivity.class);
                intent.putExtra("live_id", item.liveId);
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Small cards have no status badge or avatar; only the row click opens the live detail by
     * liveId.
     */
    private void initTypeSmall(BaseViewHolder helper, LiveContentBean item) {
        GlideUtils.loadCover(mContext, item.liveCovers, helper.getView(R.id.iv_live_small_img), 4);
        helper.setText(R.id.tv_live_small_video_time, UIUtils.getLiveLength(item.videoLength));
        helper.setText(R.id.tv_live_small_title, String.valueOf(item.liveTitle));
        helper.setText(R.id.tv_live_small_source, item.authorName);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(activity, LiveInfoActivity.class);
                intent.putExtra("live_id", item.liveId);
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Replaces all rows with data, which must not be null, and redraws the whole list.
     */
    public void refreshData(List<LiveContentBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a page; an empty list still triggers a full redraw.
     */
    public void loadMoreData(List<LiveContentBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
