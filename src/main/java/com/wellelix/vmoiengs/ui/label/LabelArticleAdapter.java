/*
 * Binds label-article rows, each holding a list video player plus the cover, duration, view count,
 * title and author. convert does the full bind, while the payload form of onBindViewHolder redraws
 * only the view count when LabelArticleActivity sends UPDATE_PV. The player's visibility callbacks
 * hide or show the overlay labels and set the shared full-screen orientation from the video's
 * size. Avatar and more-button taps go to the activity's child-click listener.
 */
package com.wellelix.vmoiengs.ui.label;

import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.view.View;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.LabelArticleBean;
import com.wellelix.vmoiengs.utils.DataFilteringUtils;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.ListJzvdStd;
import com.wellelix.vmoiengs.widget.MyJzvdStd;

import java.util.List;

/**
 * @Description: 标签下的文章列表适配器
 */

public class LabelArticleAdapter extends BaseMultiItemQuickAdapter<LabelArticleBean, BaseViewHolder> {

    /**
     * Payload marking an update of the view count only; onBindViewHolder compares the first
     * payload against it.
     */
    public static final String UPDATE_PV = "update_pv";

    public LabelArticleAdapter(List<LabelArticleBean> data) {
        super(data);
        // The only registered item type; convert binds nothing for rows of any other type.
        addItemType(BaseDataBean.TYPE_LABEL_ARTICLE, R.layout.item_label_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelArticleBean bean) {
        if (helper.getItemViewType() == BaseDataBean.TYPE_LABEL_ARTICLE) {
            ListJzvdStd jzVideo = helper.getView(R.id.article_player);
            // A static field shared by all players, set again on each bind.
            ListJzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            String contentUrl = bean.videoUrl;
            // The listener runs later, when the player changes visibility, and reads this row's
            // bean from the enclosing scope.
            jzVideo.setVisibleListener(new ListJzvdStd.VisibleListener() {
                @Override
                public void visible() {
                    // While the player shows, duration and view count are hidden; INVISIBLE keeps
                    // their space, so the row does not shift.
                    helper.getView(R.id.tv_video_time).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_article_pv).setVisibility(View.INVISIBLE);
                    // A video taller than it is wide plays full screen in portrait; any other
                    // size, equal ones included, plays in landscape. For example, 720×1280 gives
                    // portrait and 1920×1080 gives landscape. Both callbacks set the value because
                    // it is static and other rows' listeners write it too.
                    if (DataFilteringUtils.str2int(bean.videoWidth) < DataFilteringUtils.str2int(bean.videoHeight)) {
                        MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    } else {
                        MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }
                }

                @Override
                public void gone() {
                    helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_article_pv).setVisibility(View.VISIBLE);
                    if (DataFilteringUtils.str2int(bean.videoWidth) < DataFilteringUtils.str2int(bean.videoHeight)) {
                        MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    } else {
                        MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }
                }
            });
            // Taps outside the player's controls act as a tap on the whole row, which reaches the
            // activity's item-click handler.
            jzVideo.setOutsideClickListener(() -> helper.itemView.performClick());
            // SCREEN_WINDOW_LIST sets the player up for playback inside the list rather than full
            // screen.
            jzVideo.setUp(String.valueOf(contentUrl), "", Jzvd.SCREEN_WINDOW_LIST);
            // The same cover is loaded into both the player's thumbnail and the separate cover
            // image.
            GlideUtils.load(mContext, bean.getCover(), jzVideo.thumbImageView, 4);
            GlideUtils.load(mContext, bean.getCover(), helper.getView(R.id.iv_article_cover), 4);
            helper.setText(R.id.tv_video_time, UIUtils.getVideoLength(bean.videoLength));
            helper.setText(R.id.tv_article_pv, UIUtils.getPvNum(bean.pvNum));
            helper.setText(R.id.tv_article_title, bean.title);
            helper.setText(R.id.tv_article_source, bean.authorName);
            GlideUtils.loadRound(mContext, bean.authorAvatar, helper.getView(R.id.iv_avatar));
            helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(bean.authorType));
            // Registers the avatar and the more button, so their taps reach the activity's
            // setOnItemChildClickListener.
            helper.addOnClickListener(R.id.iv_avatar);
            helper.addOnClickListener(R.id.iv_article_more);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind through convert.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Adapter positions count header rows, so the header count is subtracted to index the
            // data; with one header, position 3 is data item 2.
            LabelArticleBean bean = getItem(position - getHeaderLayoutCount());
            if (bean != null) {
                // Only the first payload is checked, and it is cast to String, so every payload
                // sent to this adapter must be a String.
                if (((String) payloads.get(0)).equals(UPDATE_PV)) {
                    holder.setText(R.id.tv_article_pv, UIUtils.getPvNum(bean.pvNum));
                }
            }
        }
    }
}
