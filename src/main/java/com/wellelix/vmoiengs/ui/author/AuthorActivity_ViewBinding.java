/*
 * Connects AuthorActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view under the given root, casts it to the field's type and
 * assigns it. The five clickable views also get a debouncing listener that forwards to
 * target.click, and they are kept in fields. unbind reverses this: it nulls every view field on
 * the activity, detaches the five listeners and drops the kept views, and it may be called only
 * once.
 */
package com.wellelix.vmoiengs.ui.author;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class AuthorActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and uses that null to reject a second call.
   */
  private AuthorActivity target;

  /**
   * Kept only so unbind can remove the listener; the other four view fields below serve the same
   * purpose for their own clickable views.
   */
  private View view2131231080;

  private View view2131231084;

  private View view2131231619;

  private View view2131231614;

  private View view2131231613;

  @UiThread
  public AuthorActivity_ViewBinding(AuthorActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorActivity_ViewBinding(final AuthorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_author, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_author, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_author, "field 'mToolbar'", Toolbar.class);
    // Clickable views are found untyped first, so the same View can be stored for unbind and given
    // its listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_author_back, "field 'backBtn' and method 'click'");
    target.backBtn = Utils.castView(view, R.id.iv_author_back, "field 'backBtn'", ImageView.class);
    view2131231080 = view;
    // Debounced so that a quick double tap does not run click twice. All five listeners call the
    // same click method, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_author_share, "field 'shareBtn' and method 'click'");
    target.shareBtn = Utils.castView(view, R.id.iv_author_share, "field 'shareBtn'", ImageView.class);
    view2131231084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.headInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_head_author_info, "field 'headInfoLayout'", RelativeLayout.class);
    target.authorBg = Utils.findRequiredViewAsType(source, R.id.iv_author_bg, "field 'authorBg'", ImageView.class);
    target.authorAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'authorAvatar'", ImageView.class);
    target.authorAvatarTag = Utils.findRequiredViewAsType(source, R.id.iv_avatar_tag, "field 'authorAvatarTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_author_relation, "field 'authorRelationBtn' and method 'click'");
    target.authorRelationBtn = Utils.castView(view, R.id.tv_author_relation, "field 'authorRelationBtn'", MyFontTextView.class);
    view2131231619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.authorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'authorName'", MyFontTextView.class);
    target.authorVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_author_video_num, "field 'authorVideoNum'", MyFontTextView.class);
    target.authorPVNum = Utils.findRequiredViewAsType(source, R.id.tv_author_pv_num, "field 'authorPVNum'", MyFontTextView.class);
    target.authorDescribe = Utils.findRequiredViewAsType(source, R.id.tv_author_describe, "field 'authorDescribe'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_author_follow, "field 'authorFollowNum' and method 'click'");
    target.authorFollowNum = Utils.castView(view, R.id.tv_author_follow, "field 'authorFollowNum'", MyFontTextView.class);
    view2131231614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author_fans, "field 'authorFansNum' and method 'click'");
    target.authorFansNum = Utils.castView(view, R.id.tv_author_fans, "field 'authorFansNum'", MyFontTextView.class);
    view2131231613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_author_tabs, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_author, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorActivity target = this.target;
    // A second unbind throws instead of nulling fields on an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so any code in the activity that runs after unbind sees null views.
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.mToolbar = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.headInfoLayout = null;
    target.authorBg = null;
    target.authorAvatar = null;
    target.authorAvatarTag = null;
    target.authorRelationBtn = null;
    target.authorName = null;
    target.authorVideoNum = null;
    target.authorPVNum = null;
    target.authorDescribe = null;
    target.authorFollowNum = null;
    target.authorFansNum = null;
    target.tabLayout = null;
    target.mViewPager = null;

    // Listeners are detached before the references are dropped, so the views no longer hold a path
    // back to the activity.
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
    view2131231619.setOnClickListener(null);
    view2131231619 = null;
    view2131231614.setOnClickListener(null);
    view2131231614 = null;
    view2131231613.setOnClickListener(null);
    view2131231613 = null;
  }
}
