/*
 * Butter Knife binding for MyVideoActivity: the constructor finds the five annotated views in the
 * layout, stores them in the activity's fields, and attaches click listeners to the four clickable
 * views. Each of those listeners forwards to onViewClicked, which dispatches by view id. unbind
 * reverses all of this by nulling the fields and detaching the listeners, and it may run only
 * once.
 */
package com.wellelix.vmoiengs.ui.myvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  /**
   * Kept only so that unbind can detach the listener from the same view.
   */
  private View view2131231788;

  private View view2131231865;

  private View view2131231057;

  private View view2131231787;

  @UiThread
  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    // Binds against the window's decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoActivity_ViewBinding(final MyVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_my_video_edit, "field 'editTv' and method 'onViewClicked'");
    target.editTv = Utils.castView(view, R.id.tv_my_video_edit, "field 'editTv'", MyFontTextView.class);
    view2131231788 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_my_video, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_video, "field 'mRecyclerView'", RecyclerView.class);
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.fl_delete, "field 'deleteLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_update_video, "field 'updateBtn' and method 'onViewClicked'");
    target.updateBtn = Utils.castView(view, R.id.tv_update_video, "field 'updateBtn'", MyFontTextView.class);
    view2131231865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back arrow and the delete button get only a listener, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.ic_my_video_back, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_video_delete, "method 'onViewClicked'");
    view2131231787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoActivity target = this.target;
    // A second call throws; target is nulled right after, which is what makes later calls fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTv = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.deleteLayout = null;
    target.updateBtn = null;

    view2131231788.setOnClickListener(null);
    view2131231788 = null;
    view2131231865.setOnClickListener(null);
    view2131231865 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231787.setOnClickListener(null);
    view2131231787 = null;
  }
}
