/*
 * Fills each video search result row with an inline list player, cover, duration, view count,
 * title and author badge. convert binds the only registered row type and wires the player's
 * visibility and outside-click callbacks back into that row. The payload overload of
 * onBindViewHolder rewrites just the view-count text when the owner passes UPDATE_PV.
 */
package com.wellelix.vmoiengs.ui.searchresult.video;

import android.support.annotation.NonNull;
import android.view.View;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.SearchArticleBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.ListJzvdStd;
import com.wellelix.vmoiengs.widget.MyJzvdStd;

import java.util.List;

public class SearchVideoAdapter extends BaseMultiItemQuickAdapter<SearchArticleBean, BaseViewHolder> {

    public SearchVideoAdapter(List<SearchArticleBean> data) {
        super(data);
        // convert only fills rows of this one type.
        addItemType(BaseDataBean.TYPE_SEARCH_ARTICLE, R.layout.item_search_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchArticleBean item) {
        if (helper.getItemViewType() == BaseDataBean.TYPE_SEARCH_ARTICLE) {
            ListJzvdStd listJzvdStd = helper.getView(R.id.article_player);
            ListJzvdStd.NORMAL_ORIENTATION = 1;
            String url = item.getVideoUrl();
            // On visible the duration and view-count labels are hidden, and on gone they are shown
            // again. Both pick the static fullscreen orientation from the item's size: 720x1280
            // gives 1, while a square 1080x1080 gives 0.
            listJzvdStd.setVisibleListener(new ListJzvdStd.VisibleListener() {
                @Override
                public void visible() {
                    helper.getView(R.id.tv_video_time).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_article_pv).setVisibility(View.INVISIBLE);
                    // portrait for tall videos, landscape otherwise
                    if (item.getVideoWidth() < item.getVideoHeight()) {
                        MyJzvdStd.FULLSCREEN_ORIENTATION = 1;
                    } else {
                        MyJzvdStd.FULLSCREEN_ORIENTATION = 0;
                    }
                }

                @Override
                public void gone() {
                    helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_article_pv).setVisibility(View.VISIBLE);
                    if (item.getVideoWidth() < item.getVideoHeight()) {
                        MyJzvdStd.FULLSCREEN_ORIENTATION = 1;
                    } else {
                        MyJzvdStd.FULLSCREEN_ORIENTATION = 0;
                    }
                }
            });
            // Taps on the player outside its controls are forwarded to the row, which fires the
            // adapter's item click listener.
            listJzvdStd.setOutsideClickListener(() -> {
                helper.itemView.performClick();
            });
            // String.valueOf turns a null URL into the text "null".
            listJzvdStd.setUp(String.valueOf(url), "", Jzvd.SCREEN_WINDOW_LIST);
            GlideUtils.load(mContext, item.cover, listJzvdStd.thumbImageView, 4);
            GlideUtils.load(mContext, item.cover, helper.getView(R.id.iv_article_cover), 4);
            helper.setText(R.id.tv_video_time, UIUtils.getVideoLength(item.videoLength));
            // The count shown is pvNum times multiple, cast to long, which drops any fraction of
            // the product; the payload path below repeats this formula.
            helper.setText(R.id.tv_article_pv, UIUtils.getPvNum((long) (item.pvNum * item.multiple)));
            helper.setText(R.id.tv_article_title, item.title);
            // Missing authorInfo gives an empty name, an empty avatar URL and tag type 0.
            helper.setText(R.id.tv_article_source, item.authorInfo == null ? "" : item.authorInfo.authorName);
            GlideUtils.loadRound(mContext, item.authorInfo != null ? item.authorInfo.authorAvatar : "", helper.getView(R.id.iv_avatar));
            // Avatar and more-button taps reach the owner's OnItemChildClickListener.
            helper.addOnClickListener(R.id.iv_avatar);
            helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(item.authorInfo == null ? 0 : item.authorInfo.authorType));
            helper.addOnClickListener(R.id.iv_article_more);
        }
    }
    public static final String UPDATE_PV = "update_pv";
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Adapter positions count header rows, so with one header, position 3 becomes data
            // index 2. Only the first payload is read, and it is read as a String.
            SearchArticleBean item = getItem(position - getHeaderLayoutCount());
            if (item != null) {
                String payload = (String) payloads.get(0);
                if (payload.equals(UPDATE_PV)) {
                    holder.setText(R.id.tv_article_pv, UIUtils.getPvNum((long) (item.pvNum * item.multiple)));
                }
            }
        }
    }
}
