/*
 * Binds the live-info screen's views to fields of a LiveInfoActivity and sends clicks on five of
 * them to its onViewClicked, then undoes both on unbind. The constructor finds each required view
 * under a root view and assigns it to the activity. It keeps the clickable views in its own fields
 * so that unbind can detach their listeners. unbind must come after construction and may run only
 * once.
 */
package com.wellelix.vmoiengs.ui.liveinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.wellelix.vmoiengs.widget.MyJzvdStd;

public class LiveInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and clicks; unbind sets it to null, which also marks the
   * binding as cleared.
   */
  private LiveInfoActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; the other bound
   * views need no handle in this class.
   */
  private View view2131231258;

  private View view2131231128;

  private View view2131231104;

  private View view2131231105;

  private View view2131230969;

  @UiThread
  public LiveInfoActivity_ViewBinding(LiveInfoActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveInfoActivity_ViewBinding(final LiveInfoActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw IllegalStateException naming the field
    // when an id is absent, and castView throws when the view has another type. A layout missing
    // any of these ids therefore fails here instead of leaving a null field.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_live_net_error, "field 'netErrorLayout' and method 'onViewClicked'");
    target.netErrorLayout = Utils.castView(view, R.id.ll_live_net_error, "field 'netErrorLayout'", LinearLayout.class);
    view2131231258 = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap calls onViewClicked once. All five clickable views share that one handler, which
    // must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
    view = Utils.findRequiredView(source, R.id.iv_live_back, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.iv_live_back, "field 'backBtn'", ImageView.class);
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.liveStateImg = Utils.findRequiredViewAsType(source, R.id.iv_live_state_bg, "field 'liveStateImg'", ImageView.class);
    target.liveStateTv = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'liveStateTv'", MyFontTextView.class);
    target.commentEditLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_edit, "field 'commentEditLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_edit_cancel, "field 'commentEditCancelBtn' and method 'onViewClicked'");
    target.commentEditCancelBtn = Utils.castView(view, R.id.iv_comment_edit_cancel, "field 'commentEditCancelBtn'", ImageView.class);
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.liveCommentTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_title, "field 'liveCommentTitleTv'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_edit_ok, "field 'commentEditOkBtn' and method 'onViewClicked'");
    target.commentEditOkBtn = Utils.castView(view, R.id.iv_comment_edit_ok, "field 'commentEditOkBtn'", ImageView.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_live_comment, "field 'commentEdit' and method 'onViewClicked'");
    target.commentEdit = Utils.castView(view, R.id.et_live_comment, "field 'commentEdit'", EditText.class);
    view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_live, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws instead of clearing twice.
    LiveInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netErrorLayout = null;
    target.jzVideo = null;
    target.backBtn = null;
    target.liveStateImg = null;
    target.liveStateTv = null;
    target.commentEditLayout = null;
    target.commentEditCancelBtn = null;
    target.liveCommentTitleTv = null;
    target.commentEditOkBtn = null;
    target.commentEdit = null;
    target.tabLayout = null;
    target.mViewPager = null;

    // Listeners are removed because each anonymous listener holds the activity; left in place, the
    // views would keep referencing it.
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
  }
}
