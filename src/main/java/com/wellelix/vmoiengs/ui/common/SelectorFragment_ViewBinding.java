/*
 * Connects SelectorFragment's two option fields to their views and sends taps on them, and on the
 * cancel view, to onViewClicked. Each view with a click listener is kept in a field so unbind can
 * detach the listener. The debouncing listener ignores clicks that arrive before its posted
 * re-enable step, so a quick double tap runs onViewClicked once.
 */
package com.wellelix.vmoiengs.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class SelectorFragment_ViewBinding implements Unbinder {
  private SelectorFragment target;

  /**
   * These three fields hold the views that carry click listeners. The cancel view has no fragment
   * field, so this is its only reference here.
   */
  private View view2131231833;

  private View view2131231834;

  private View view2131231839;

  @UiThread
  public SelectorFragment_ViewBinding(final SelectorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_1, "field 'select1Tv' and method 'onViewClicked'");
    target.select1Tv = Utils.castView(view, R.id.tv_select_1, "field 'select1Tv'", MyFontTextView.class);
    view2131231833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_2, "field 'select2Tv' and method 'onViewClicked'");
    target.select2Tv = Utils.castView(view, R.id.tv_select_2, "field 'select2Tv'", MyFontTextView.class);
    view2131231834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel is looked up only for its click handler, since the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_select_cancel, "method 'onViewClicked'");
    view2131231839 = view;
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
    SelectorFragment target = this.target;
    // A second unbind throws. target is cleared first, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select1Tv = null;
    target.select2Tv = null;

    // Detaching the listeners releases the fragment, which each anonymous listener holds as
    // target.
    view2131231833.setOnClickListener(null);
    view2131231833 = null;
    view2131231834.setOnClickListener(null);
    view2131231834 = null;
    view2131231839.setOnClickListener(null);
    view2131231839 = null;
  }
}
