/*
 * Wires the topic detail screen's views into the activity's fields and hooks four of them (back,
 * join, sort-by-time and sort-by-views) to the activity's single click handler. The constructor
 * looks up every required view from a source view, casts it to the field's declared type and
 * assigns it. It keeps the clickable views so that unbind can detach their listeners. unbind
 * clears every field and listener, and it may be called only once per binding.
 */
package com.wellelix.vmoiengs.ui.topicinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.ExpandableTextView;
import com.wellelix.vmoiengs.widget.JudgeNestedScrollView;
import com.wellelix.vmoiengs.widget.MaxHeightSmartRefreshLayout;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.wellelix.vmoiengs.widget.banner.BannerViewPager;

public class TopicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mean the bindings are already
   * cleared.
   */
  private TopicInfoActivity target;

  /**
   * These four clickable views are stored only so that unbind can remove their listeners later.
   */
  private View viewBack;

  private View viewJoin;

  private View viewOrderTime;

  private View viewOrderPv;

  @UiThread
  public TopicInfoActivity_ViewBinding(TopicInfoActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's whole layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicInfoActivity_ViewBinding(final TopicInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing from the layout; the description
    // string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_topic_info_back, "field 'ivTopicInfoBack' and method 'onViewClicked'");
    target.ivTopicInfoBack = Utils.castView(view, R.id.iv_topic_info_back, "field 'ivTopicInfoBack'", ImageView.class);
    viewBack = view;
    // All four listeners call the same onViewClicked, so the activity must tell them apart by the
    // clicked view's id; the debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call, and nothing of theirs is
    // kept for unbind.
    target.judgeNestedScrollView = Utils.findRequiredViewAsType(source, R.id.ns_topic, "field 'judgeNestedScrollView'", JudgeNestedScrollView.class);
    target.topicCoverImg = Utils.findRequiredViewAsType(source, R.id.iv_topic_cover, "field 'topicCoverImg'", ImageView.class);
    target.topicTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'topicTitleTv'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_topic_join, "field 'topicJoin' and method 'onViewClicked'");
    target.topicJoin = Utils.castView(view, R.id.tv_topic_join, "field 'topicJoin'", MyFontTextView.class);
    viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topicJoinNumTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_join_num, "field 'topicJoinNumTv'", MyFontTextView.class);
    target.topicInfoDescribeTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_info_describe, "field 'topicInfoDescribeTv'", ExpandableTextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", MyFontTextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", MyFontTextView.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.topic_banner_view, "field 'bannerViewPager'", BannerViewPager.class);
    target.topicArticleHead = Utils.findRequiredViewAsType(source, R.id.tv_topic_article_head, "field 'topicArticleHead'", MyFontTextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.ll_topic_order, "field 'orderLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_topic_order_time, "field 'orderTimeBtn' and method 'onViewClicked'");
    target.orderTimeBtn = Utils.castView(view, R.id.tv_topic_order_time, "field 'orderTimeBtn'", MyFontTextView.class);
    viewOrderTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_order_pv, "field 'orderPvBtn' and method 'onViewClicked'");
    target.orderPvBtn = Utils.castView(view, R.id.tv_topic_order_pv, "field 'orderPvBtn'", MyFontTextView.class);
    viewOrderPv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_topic_article, "field 'mRefreshLayout'", MaxHeightSmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_topic_article, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicInfoActivity target = this.target;
    // A second unbind call throws here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the state counts as unbound from this point on.
    this.target = null;

    target.ivTopicInfoBack = null;
    target.judgeNestedScrollView = null;
    target.topicCoverImg = null;
    target.topicTitleTv = null;
    target.topicJoin = null;
    target.topicJoinNumTv = null;
    target.topicInfoDescribeTv = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.bannerViewPager = null;
    target.topicArticleHead = null;
    target.orderLayout = null;
    target.orderTimeBtn = null;
    target.orderPvBtn = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listeners matters because each anonymous listener captures the activity;
    // leaving them on the views would keep the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewOrderTime.setOnClickListener(null);
    viewOrderTime = null;
    viewOrderPv.setOnClickListener(null);
    viewOrderPv = null;
  }
}
