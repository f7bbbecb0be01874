/*
 * Renders each page of an auto-playing banner from a list of channel content beans and turns taps
 * into navigation. The list reaches the base banner adapter through setData, which also keeps it
 * here so setView can build a page by index; setData must therefore run before any page is
 * requested. Each page shows the cover, the author avatar and tag, the title, the author name, the
 * view count and the video length. Avatar taps open the author screen, and cover taps open a web
 * page or an article depending on the bean's link type.
 */
package com.wellelix.vmoiengs.ui.channel;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.ChannelContentBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.web.WebViewActivity;
import com.wellelix.vmoiengs.utils.DataFilteringUtils;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.banner.BannerPagerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ChannelBannerAdapter extends BannerPagerAdapter {
    private FragmentActivity activity;
    /**
     * The same list handed to the base adapter; it is read by index both in setView and later
     * inside the click handlers, so it reflects whatever setData last stored.
     */
    private List<ChannelContentBean> data;
    private String channelName;

    public ChannelBannerAdapter(FragmentActivity activity, String channelName) {
        this.activity = activity;
        this.channelName = channelName;
    }

    /**
     * Passes the raw list to the base adapter first, then keeps it as the typed list. Elements are
     * assumed to be ChannelContentBean, and another element type fails with a ClassCastException
     * only when setView reads it.
     */
    @Override
    public void setData(List data) {
        super.setData(data);
        this.data = data;
    }

    @Override
    public View setView(int position) {
        // Inflated without a parent view, so root layout parameters from the XML are not applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recommend_banner_item, null);
        GlideUtils.loadCover(activity, data.get(position).coverList, view.findViewById(R.id.iv_banner_cover), 4);
        GlideUtils.loadRound(activity, data.get(position).authorAvatar, view.findViewById(R.id.iv_banner_avatar));
        view.findViewById(R.id.iv_banner_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(activity, AuthorActivity.class);
                // The author id is held as a string and converted to a long by str2long before it
                // goes into the author_id extra.
                intent.putExtra("author_id", DataFilteringUtils.str2long(data.get(position).authorId));
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((ImageView) view.findViewById(R.id.iv_banner_avatar_tag)).setImageResource(UIUtils.getAuthorTag(data.get(position).authorType));
        ((TextView) view.findViewById(R.id.tv_banner_title)).setText(data.get(position).title);
        ((TextView) view.findViewById(R.id.tv_banner_source)).setText(data.get(position).authorName);
        ((TextView) view.findViewById(R.id.tv_banner_pv)).setText(UIUtils.getPvNum(data.get(position).pvNum));
        ((TextView) view.findViewById(R.id.tv_banner_video_time)).setText(UIUtils.getVideoLength(data.get(position).videoLength));
        view.findViewById(R.id.iv_banner_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Link type 2 opens the bean's linkUrl in the web view and 3 opens the article
                // with this adapter's channel name; 1 and any other value open nothing. The click
                // is reported to the analytics helper in every case.
                if (data.get(position).linkType != 1) {
                    if (data.get(position).linkType == 2) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("web_url", data.get(position).linkUrl);
                        activity.startActivity(intent);
                    } else if (data.get(position).linkType == 3) {
                        Intent intent = new Intent(activity, ArticleInfoActivity.class);
                        intent.putExtra("article_id", data.get(position).articleId);
                        intent.putExtra("channel_name", channelName);
                        activity.startActivity(intent);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

}
