/*
 * Connects BackFragment's three buttons to its onViewClicked handler and detaches them again in
 * unbind. The constructor looks up each view, which must exist in the layout, and keeps it so that
 * unbind can clear its listener. unbind may run only once.
 */
package com.wellelix.vmoiengs.ui.publish.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;

public class BackFragment_ViewBinding implements Unbinder {
  private BackFragment target;

  private View tvSaveView;
  private View tvAbandonView;
  private View tvCancelView;

  @UiThread
  public BackFragment_ViewBinding(final BackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the handler if the id is missing from the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap fires the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abandon, "method 'onViewClicked'");
    tvAbandonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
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
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvAbandonView.setOnClickListener(null);
    tvAbandonView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
