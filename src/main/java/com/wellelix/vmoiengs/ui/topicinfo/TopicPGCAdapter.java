/*
 * Shows the topic's top video items as banner pages, one inflated card per item with a cover and a
 * title. The list is handed to the banner base class for paging and is also kept here, so setView
 * and getData read from the same list by position.
 */
package com.wellelix.vmoiengs.ui.topicinfo;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.LabelArticleBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.widget.banner.BannerPagerAdapter;

import java.util.List;

/**
 * 顶部标签视频
 */
public class TopicPGCAdapter extends BannerPagerAdapter {
    private FragmentActivity activity;
    private List<LabelArticleBean> data;

    public TopicPGCAdapter(FragmentActivity activity, List<LabelArticleBean> data) {
        this.activity = activity;
        // The same list reference goes to the base class and to this field, so the page count and
        // the item lookups stay consistent.
        super.setData(data);
        this.data = data;
    }

    public LabelArticleBean getData(int pos) {
        return data.get(pos);
    }

    @Override
    public View setView(int position) {
        // The layout is inflated with no parent, so the banner decides how the card is attached
        // and sized.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_topic_pgc, null);
        GlideUtils.load(activity, data.get(position).getCover(), view.findViewById(R.id.iv_topic_pgc_cover), 4);
        ((TextView) view.findViewById(R.id.tv_topic_pgc_title)).setText(data.get(position).title);
        return view;
    }
}
