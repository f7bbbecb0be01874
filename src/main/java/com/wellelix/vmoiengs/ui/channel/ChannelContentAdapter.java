/*
 * Binds a mixed channel feed to a RecyclerView: each ChannelContentBean's item type picks one of
 * ten registered layouts, and convert sends the holder to the matching init method. Those methods
 * fill in text and images and attach taps that start the article, author, subject or web view
 * screens or open the share sheet; follow and topic actions go to listeners the host sets. A
 * banner row and a horizontal author row each build a fresh child adapter on every bind. The data
 * list keeps a block of recommended items at its front, which refreshRecommendData replaces,
 * refreshData inserts after and loadMoreData appends behind.
 */
package com.wellelix.vmoiengs.ui.channel;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.ChannelContentBean;
import com.wellelix.vmoiengs.bean.OperateAuthorBean;
import com.wellelix.vmoiengs.bean.ShareBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.more.MoreFragment;
import com.wellelix.vmoiengs.ui.subject.SubjectActivity;
import com.wellelix.vmoiengs.ui.web.WebViewActivity;
import com.wellelix.vmoiengs.utils.DataFilteringUtils;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.AutoScrollTextView;
import com.wellelix.vmoiengs.widget.ListJzvdStd;
import com.wellelix.vmoiengs.widget.MyJzvdStd;
import com.wellelix.vmoiengs.widget.banner.BannerViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ChannelContentAdapter extends BaseMultiItemQuickAdapter<ChannelContentBean, BaseViewHolder> {

    private FragmentActivity activity;
    private String channelName;
    private FollowListener followListener;
    private TopicInfoListener topicInfoListener;
    /**
     * Items placed at the front by the last refreshRecommendData; its size marks where that block
     * ends in mData. Either refresh method creates it lazily.
     */
    private List<ChannelContentBean> oldChannelContentBeanList;

    public ChannelContentAdapter(FragmentActivity activity, List<ChannelContentBean> data, String channelName) {
        super(data);

        // Each item type must be registered with its layout here before binding; convert relies on
        // the holder's view type matching one of these constants.
        addItemType(BaseDataBean.TYPE_HK_VIDEO, R.layout.item_channel_video);
        addItemType(BaseDataBean.TYPE_TITLE_ONE, R.layout.item_channel_title_one);
        addItemType(BaseDataBean.TYPE_TITLE_TWO, R.layout.item_channel_title_two);
        addItemType(BaseDataBean.TYPE_BANNER, R.layout.item_channel_banner);
        addItemType(BaseDataBean.TYPE_TITLE_ROLL, R.layout.item_channel_title_roll);
        addItemType(BaseDataBean.TYPE_ONLY_IMG, R.layout.item_channel_only_img);
        addItemType(BaseDataBean.TYPE_SMALL_IMG, R.layout.item_channel_small_img);
        addItemType(BaseDataBean.TYPE_TWO_IMG, R.layout.item_channel_two_img);
        addItemType(BaseDataBean.TYPE_HORIZONTAL, R.layout.item_channel_horizontal);
        addItemType(BaseDataBean.TYPE_PROJECT, R.layout.item_channel_project);
        this.activity = activity;
        this.channelName = channelName;
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    public void setTopicInfoListener(TopicInfoListener topicInfoListener) {
        this.topicInfoListener = topicInfoListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChannelContentBean item) {
        // A view type without a case leaves the holder unbound.
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_HK_VIDEO:
                initTypeVideo(helper, item);
                break;
            case BaseDataBean.TYPE_TITLE_ONE:
                initTypeTitleOne(helper, item);
                break;
            case BaseDataBean.TYPE_TITLE_TWO:
                initTypeTitleTwo(helper, item);
                break;
            case BaseDataBean.TYPE_BANNER:
                initTypeBanner(helper, item);
                break;
            case BaseDataBean.TYPE_TITLE_ROLL:
                initTypeTitleRoll(helper, item);
                break;
            case BaseDataBean.TYPE_ONLY_IMG:
                initTypeOnlyImg(helper, item);
                break;
            case BaseDataBean.TYPE_SMALL_IMG:
                initTypeSmallImg(helper, item);
                break;
            case BaseDataBean.TYPE_TWO_IMG:
                initTypeTwoImg(helper, item);
                break;
            case BaseDataBean.TYPE_HORIZONTAL:
                initTypeHorizontal(helper, item);
                break;
            case BaseDataBean.TYPE_PROJECT:
                initTypeProject(helper, item);
                break;
        }
    }

    private void initTypeVideo(final BaseViewHolder helper, final ChannelContentBean item) {

        final ListJzvdStd player = helper.getView(R.id.article_player);
        // A static field shared by every list player, set again on each bind.
        ListJzvdStd.NORMAL_ORIENTATION = 1;
        final String videoUrl = item.videoUrl;
        player.setVisibleListener(new ListJzvdStd.VisibleListener() {
            @Override
            public void visible() {
                // The duration and view-count labels are hidden while the player is visible, and
                // gone shows them again.
                helper.getView(R.id.tv_video_time).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_article_pv).setVisibility(View.INVISIBLE);
                // The fullscreen orientation is chosen from the item's size each time the player
                // becomes visible or gone. A 720x1280 video has width below height and stores 1; a
                // 1280x720 or square video stores 0. The field is static, so the last player to
                // change state sets it for all players.
                if (item.videoWidth < item.videoHeight) {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = 1;
                } else {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = 0;
                }
            }

            @Override
            public void gone() {
                helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_article_pv).setVisibility(View.VISIBLE);
                if (item.videoWidth < item.videoHeight) {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = 1;
                } else {
                    MyJzvdStd.FULLSCREEN_ORIENTATION = 0;
                }
            }
        });
        // Taps outside the player's controls are forwarded to the row, so they reach the article
        // click handler set below.
        player.setOutsideClickListener(() -> helper.itemView.performClick());
        // String.valueOf turns a null URL into the text "null" rather than passing null to setUp.
        player.setUp(String.valueOf(videoUrl)
                , "", Jzvd.SCREEN_WINDOW_LIST);

        // The same cover loads into the player's thumbnail and into the separate cover image view.
        GlideUtils.loadCover(mContext, item.coverList, player.thumbImageView, 4);
        GlideUtils.loadCover(mContext, item.coverList, helper.getView(R.id.iv_article_cover), 4);
        helper.setText(R.id.tv_video_time, UIUtils.getVideoLength(item.videoLength));
        helper.setText(R.id.tv_article_pv, UIUtils.getPvNum(item.pvNum));
        helper.setText(R.id.tv_article_title, item.title);
        helper.setText(R.id.tv_article_source, item.authorName);
        GlideUtils.loadRound(mContext, item.authorAvatar, helper.getView(R.id.iv_avatar));
        helper.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(activity, AuthorActivity.class);
                intent.putExtra("author_id", DataFilteringUtils.str2long(item.authorId));
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(item.authorType));

        // Opens the share-and-more sheet for this item.
        helper.getView(R.id.iv_article_more).setOnClickListener(v -> moreClick(item));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(activity, ArticleInfoActivity.class);
                intent.putExtra("article_id", item.articleId);
                intent.putExtra("channel_name", channelName);
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initTypeTitleOne(BaseViewHolder helper, final ChannelContentBean item) {
        helper.setText(R.id.tv_channel_title_one, String.valueOf(item.title));
    }

    private void initTypeTitleTwo(BaseViewHolder helper, final ChannelContentBean item) {
        helper.setText(R.id.tv_channel_title_two, String.valueOf(item.title));
    }

    private void initTypeBanner(BaseViewHolder helper, final ChannelContentBean item) {

        BannerViewPager channelBannerView = helper.getView(R.id.channel_banner_view);
        channelBannerView.setPageTransformer(true, new BannerViewPager.CardTransformer());
        // A new banner adapter is built on every bind, so the pager always shows this item's
        // bannerList; the current channel name is passed through for article taps.
        ChannelBannerAdapter adapter = new ChannelBannerAdapter(activity, channelName);
        adapter.setData(item.bannerList);
        channelBannerView.setAdapter(adapter);
        // Each time the row is bound, the pager returns to the first page and auto play restarts.
        channelBannerView.setCurrentItem(0);
        channelBannerView.startAutoPlay();
    }

    private void initTypeTitleRoll(BaseViewHolder helper, final ChannelContentBean item) {
        helper.setText(R.id.tv_channel_title_roll_tag, item.wordListTag);
        ((TextView) helper.getView(R.id.tv_channel_title_roll_tag)).setTypeface(AppManager.typeface85);

        // Titles are copied in wordList order, so the index i given to the click listener selects
        // the same entry in wordList.
        ArrayList<String> titleList = new ArrayList<>();
        for (ChannelContentBean channelContentBean : item.wordList) {
            titleList.add(channelContentBean.title);
        }
        ((AutoScrollTextView) helper.getView(R.id.tv_channel_title_roll))
                .setTextList(titleList).setOnItemClickListener(i -> {
            // Follows the banner's link rules: 2 opens linkUrl in the web view, 3 opens the
            // article, and 1 or any other value does nothing. Unlike the other handlers, this one
            // reports no analytics click.
            if (item.wordList.get(i).linkType != 1) {
                if (item.wordList.get(i).linkType == 2) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("web_url", item.wordList.get(i).linkUrl);
                    activity.startActivity(intent);
                } else if (item.wordList.get(i).linkType == 3) {
                    Intent intent = new Intent(activity, ArticleInfoActivity.class);
                    intent.putExtra("article_id", item.wordList.get(i).articleId);
                    intent.putExtra("channel_name", channelName);
                    activity.startActivity(intent);
                }
            }
        }).startAutoScroll();
    }

    private void initTypeOnlyImg(BaseViewHolder helper, final ChannelContentBean item) {
        GlideUtils.loadCover(mContext, item.coverList, helper.getView(R.id.iv_channel_only_img), 4);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Content type 2 asks the host to load the topic, and only when a
                // TopicInfoListener is set; type 6 opens linkUrl in the web view; other types do
                // nothing beyond the analytics report.
                if (item.contentType == 2) {
                    if (topicInfoListener != null) {
                        topicInfoListener.loadTopicInfo(item.topicId);
                    }
                } else if (item.contentType == 6) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("web_url", item.linkUrl);
                    activity.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initTypeSmallImg(BaseViewHolder helper, final ChannelContentBean item) {
        GlideUtils.loadCover(mContext, item.coverList, helper.getView(R.id.iv_channel_small_img), 4);
        helper.setText(R.id.tv_channel_small_video_time, UIUtils.getVideoLength(item.videoLength));
        helper.setText(R.id.tv_channel_small_title, String.valueOf(item.title));
        helper.setText(R.id.tv_channel_small_source, item.authorName);
        helper.getView(R.id.iv_channel_small_more).setOnClickListener(view -> moreClick(item));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(activity, ArticleInfoActivity.class);
                intent.putExtra("article_id", item.articleId);
                intent.putExtra("channel_name", channelName);
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initTypeTwoImg(BaseViewHolder helper, final ChannelContentBean item) {
        GlideUtils.loadCover(mContext, item.coverList, helper.getView(R.id.iv_channel_two_img_0), 4);
        helper.setText(R.id.tv_channel_two_video_time_0, UIUtils.getVideoLength(item.videoLength));
        helper.setText(R.id.tv_channel_two_title_0, item.title);
        helper.setText(R.id.tv_channel_two_author_0, item.authorName);
        helper.getView(R.id.ll_channel_two_0).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(activity, ArticleInfoActivity.class);
                intent.putExtra("article_id", item.articleId);
                intent.putExtra("channel_name", channelName);
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A two-image row carries its second entry in nextChannelContentBean. When that is null,
        // the second slot is hidden and is neither filled nor given a click handler.
        helper.setVisible(R.id.ll_channel_two_1, item.nextChannelContentBean != null);
        if (item.nextChannelContentBean != null) {
            GlideUtils.loadCover(mContext, item.nextChannelContentBean.coverList, helper.getView(R.id.iv_channel_two_img_1), 4);
            helper.setText(R.id.tv_channel_two_video_time_1, UIUtils.getVideoLength(item.nextChannelContentBean.videoLength));
            helper.setText(R.id.tv_channel_two_title_1, item.nextChannelContentBean.title);
            helper.setText(R.id.tv_channel_two_author_1, item.nextChannelContentBean.authorName);
            helper.getView(R.id.ll_channel_two_1).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ArticleInfoActivity.class);
                    intent.putExtra("article_id", item.nextChannelContentBean.articleId);
                    intent.putExtra("channel_name", channelName);
                    activity.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void initTypeHorizontal(BaseViewHolder helper, final ChannelContentBean item) {
        RecyclerView rvChannelHorizontal = helper.getView(R.id.rv_channel_horizontal);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChannelHorizontal.setLayoutManager(layoutManager);
        // Builds a fresh horizontal adapter over the item's authorList on each bind.
        final ChannelHorizontalAdapter adapterChild = new ChannelHorizontalAdapter(activity, item.authorList, channelName);
        adapterChild.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the follow button are forwarded, passing the child adapter's author
                // at that position and the position itself. Nothing happens if no FollowListener
                // is set.
                if (view.getId() == R.id.iv_vip_follow) {
                    if (followListener != null) {
                        followListener.followClick(adapterChild.getData().get(position), position);
                    }
                }
            }
        });
        rvChannelHorizontal.setAdapter(adapterChild);
        // Issued right after the adapter is attached, so the child list draws from authorList at
        // once.
        adapterChild.notifyDataSetChanged();
    }

    private void initTypeProject(BaseViewHolder helper, final ChannelContentBean item) {
        GlideUtils.loadCover(mContext, item.coverList, helper.getView(R.id.iv_channel_project_img), 4);
        helper.setText(R.id.tv_channel_project_title, item.subjectTitle);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(activity, SubjectActivity.class);
                intent.putExtra("subject_id", item.subjectId);
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void moreClick(ChannelContentBean item) {
        // Builds a share bean from the article id, title, cover, description and channel, with a
        // share link made by appending the article id to a fixed base. It then shows MoreFragment
        // with the fragment tag "more" and sharing not restricted to share-only.
        MoreFragment.newInstance(new ShareBean(true, 2, item.articleId, item.title,
                item.getCover(),
                item.articleDescribe, "http://share.example/view/h5/v1/HKBBTVSSK/videodetails?mid=" + item.articleId, item.articleChannel)
                , channelName)
                .setOnlyShare(false)
                .show(activity.getSupportFragmentManager(), "more");
    }

    /**
     * Replaces the recommended block at the top of the list. For example, with 3 old recommended
     * items and 4 new ones, the 3 are removed from mData, the tracked list then holds the 4, and
     * they are inserted at index 0 ahead of everything else.
     */
    public void refreshRecommendData(List<ChannelContentBean> newData) {
        if (oldChannelContentBeanList == null) {
            oldChannelContentBeanList = new ArrayList<>();
        }
        // removeAll drops every element of mData equal to any old recommended item, including
        // equal items outside the front block. On the first call the tracked list is empty and
        // nothing is removed.
        mData.removeAll(oldChannelContentBeanList);

        oldChannelContentBeanList.clear();
        // The tracked list is refilled rather than made to point at newData, so later changes to
        // the caller's list do not alter it.
        oldChannelContentBeanList.addAll(newData);

        mData.addAll(0, oldChannelContentBeanList);
        notifyDataSetChanged();
    }

    public void refreshData(List<ChannelContentBean> newData) {
        if (oldChannelContentBeanList == null) {
            oldChannelContentBeanList = new ArrayList<>();
        }
        // Inserts the new page directly after the recommended block. With 3 recommended items,
        // newData starts at index 3 and the items that followed the block move down behind it. On
        // a first call the tracked list is empty, so the insert index is 0.
        mData.addAll(oldChannelContentBeanList.size(), newData);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and leaves the recommended block and its tracking untouched.
     */
    public void loadMoreData(List<ChannelContentBean> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host to load a topic by id when an image-only row of content type 2 is
     * tapped.
     */
    interface TopicInfoListener {
        void loadTopicInfo(long topicId);
    }

    /**
     * Implemented by the host to act on a follow tap in the horizontal author row, receiving that
     * author and its index in the row.
     */
    interface FollowListener {
        void followClick(OperateAuthorBean operateAuthorBean, int position);
    }

}
