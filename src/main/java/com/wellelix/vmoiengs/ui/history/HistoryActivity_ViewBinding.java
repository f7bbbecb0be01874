/*
 * Connects HistoryActivity's annotated fields and its click handler to views in its layout, and
 * undoes that in unbind. The constructor looks up each view by id and casts it to the field's
 * type. It puts a debouncing click listener on the edit, back and delete views, each forwarding to
 * onViewClicked. Those three views are kept so unbind can detach their listeners. unbind nulls the
 * activity's fields and may run only once.
 */
package com.wellelix.vmoiengs.ui.history;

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

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View editView;
  private View backView;
  private View deleteView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the text names the field and the method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_history_edit, "field 'editTv' and method 'onViewClicked'");
    target.editTv = Utils.castView(view, R.id.tv_history_edit, "field 'editTv'", MyFontTextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRecyclerView'", RecyclerView.class);
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.fl_delete, "field 'deleteLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_history_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTv = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.deleteLayout = null;

    editView.setOnClickListener(null);
    editView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
