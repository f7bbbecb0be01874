/*
 * Binds the cards of a horizontal author list, one OperateAuthorBean per card. Each card shows the
 * avatar, tag, name, description, follow icon and up to two of the author's articles. Tapping the
 * avatar opens AuthorActivity, and tapping an article cover opens ArticleInfoActivity with the
 * channel name. The follow icon is only registered as a child click, for a listener set on this
 * adapter. A bind carrying any payload redraws just the follow icon, which is how
 * ChannelFragment's "update" notifications refresh the follow state.
 */
package com.wellelix.vmoiengs.ui.channel;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.OperateAuthorBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ChannelHorizontalAdapter extends BaseMultiItemQuickAdapter<OperateAuthorBean, BaseViewHolder> {
    /**
     * Used to start activities; Glide loads use the base adapter's mContext instead.
     */
    private FragmentActivity activity;
    private String channelName;

    public ChannelHorizontalAdapter(FragmentActivity context, List<OperateAuthorBean> data, String channelName) {
        super(data);
        this.activity = context;
        this.channelName = channelName;
        // TYPE_HORIZONTAL is the only item type registered, so only items reporting that type get
        // this layout.
        addItemType(BaseDataBean.TYPE_HORIZONTAL, R.layout.item_channel_horizontal_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, OperateAuthorBean operateAuthorBean) {
        // Items of any other type are left unbound.
        if (holder.getItemViewType() == BaseDataBean.TYPE_HORIZONTAL) {
            GlideUtils.loadRound(mContext, operateAuthorBean.authorAvatar, holder.getView(R.id.iv_vip_avatar));
            // A new listener is set on each bind and replaces the previous one, so a recycled card
            // opens the author it now shows.
            holder.getView(R.id.iv_vip_avatar).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent(activity, AuthorActivity.class);
                    intent.putExtra("author_id", operateAuthorBean.authorId);
                    activity.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            holder.setImageResource(R.id.iv_vip_avatar_tag, UIUtils.getAuthorTag(operateAuthorBean.authorType));
            holder.setText(R.id.tv_vip_name, String.valueOf(operateAuthorBean.authorName));
            holder.setText(R.id.tv_vip_type, operateAuthorBean.authorDescription);
            holder.setImageResource(R.id.iv_vip_follow, UIUtils.getVipAuthorFollow(operateAuthorBean.authorId, operateAuthorBean.authorRelation));
            holder.addOnClickListener(R.id.iv_vip_follow);
            // A null or empty article list hides both time labels and clears both slots, so a
            // recycled card shows none of the previous author's articles.
            if (operateAuthorBean.authorArticleList == null || operateAuthorBean.authorArticleList.isEmpty()) {
                holder.setVisible(R.id.tv_vip_video_time_0, false);
                holder.setVisible(R.id.tv_vip_video_time_1, false);
                clearArticle(holder, R.id.iv_vip_article_img_0, R.id.tv_vip_article_title_0);
                clearArticle(holder, R.id.iv_vip_article_img_1, R.id.tv_vip_article_title_1);
            } else {
                holder.setVisible(R.id.tv_vip_video_time_0, true);
                GlideUtils.loadCover(mContext, operateAuthorBean.authorArticleList.get(0).coverList,
                        holder.getView(R.id.iv_vip_article_img_0), 4);
                holder.setText(R.id.tv_vip_article_title_0, operateAuthorBean.authorArticleList.get(0).title);
                holder.setText(R.id.tv_vip_video_time_0, UIUtils.getVideoLength(operateAuthorBean.authorArticleList.get(0).videoLength));
                holder.getView(R.id.iv_vip_article_img_0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        Intent infoIntent = new Intent(activity, ArticleInfoActivity.class);
                        infoIntent.putExtra("article_id", operateAuthorBean.authorArticleList.get(0).articleId);
                        infoIntent.putExtra("channel_name", channelName);
                        activity.startActivity(infoIntent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // With exactly one article the second slot is hidden and cleared.
                if (operateAuthorBean.authorArticleList.size() > 1) {
                    holder.setVisible(R.id.tv_vip_video_time_1, true);
                    GlideUtils.loadCover(mContext, operateAuthorBean.authorArticleList.get(1).coverList,
                            holder.getView(R.id.iv_vip_article_img_1), 4);
                    holder.setText(R.id.tv_vip_article_title_1, operateAuthorBean.authorArticleList.get(1).title);
                    holder.setText(R.id.tv_vip_video_time_1, UIUtils.getVideoLength(operateAuthorBean.authorArticleList.get(1).videoLength));
                    holder.getView(R.id.iv_vip_article_img_1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            Intent infoIntent = new Intent(activity, ArticleInfoActivity.class);
                            infoIntent.putExtra("article_id", operateAuthorBean.authorArticleList.get(1).articleId);
                            infoIntent.putExtra("channel_name", channelName);
                            activity.startActivity(infoIntent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else {
                    holder.setVisible(R.id.tv_vip_video_time_1, false);
                    clearArticle(holder, R.id.iv_vip_article_img_1, R.id.tv_vip_article_title_1);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        OperateAuthorBean operateAuthorBean;
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // partial update: only refresh the follow state
            operateAuthorBean = getItem(position - getHeaderLayoutCount());
            if (operateAuthorBean != null) {
                holder.setImageResource(R.id.iv_vip_follow, UIUtils.getVipAuthorFollow(operateAuthorBean.authorId, operateAuthorBean.authorRelation));
            }
        }
    }

    /**
     * Removing the click listener keeps an empty slot from opening an article; the caller hides
     * the matching time label itself.
     */
    private void clearArticle(BaseViewHolder holder, int imgId, int titleId) {
        holder.setImageDrawable(imgId, null);
        holder.setText(titleId, "");
        holder.getView(imgId).setOnClickListener(null);
    }
}
