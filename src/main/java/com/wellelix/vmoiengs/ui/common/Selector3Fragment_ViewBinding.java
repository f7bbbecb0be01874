/*
 * Connects Selector3Fragment's three option fields to their views and sends taps on those views,
 * and on the cancel view, to onViewClicked. Each view with a click listener is also kept in a
 * field here, so unbind can detach its listener. DebouncingOnClickListener drops any click that
 * arrives before its posted re-enable step runs, across all such listeners, so a quick double tap
 * reaches onViewClicked only once.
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

public class Selector3Fragment_ViewBinding implements Unbinder {
  private Selector3Fragment target;

  /**
   * These four fields hold the views whose click listeners unbind must remove. The cancel view has
   * no field in the fragment, so this is the only reference to it.
   */
  private View view2131231835;

  private View view2131231836;

  private View view2131231837;

  private View view2131231838;

  @UiThread
  public Selector3Fragment_ViewBinding(final Selector3Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // method that need the view. castView then checks that the view is a MyFontTextView.
    view = Utils.findRequiredView(source, R.id.tv_select_3_1, "field 'select1Tv' and method 'onViewClicked'");
    target.select1Tv = Utils.castView(view, R.id.tv_select_3_1, "field 'select1Tv'", MyFontTextView.class);
    view2131231835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_3_2, "field 'select2Tv' and method 'onViewClicked'");
    target.select2Tv = Utils.castView(view, R.id.tv_select_3_2, "field 'select2Tv'", MyFontTextView.class);
    view2131231836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_3_3, "field 'select3Tv' and method 'onViewClicked'");
    target.select3Tv = Utils.castView(view, R.id.tv_select_3_3, "field 'select3Tv'", MyFontTextView.class);
    view2131231837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel is only looked up, kept and given the shared handler, because the fragment has no
    // field for it.
    view = Utils.findRequiredView(source, R.id.tv_select_3_cancel, "method 'onViewClicked'");
    view2131231838 = view;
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
    Selector3Fragment target = this.target;
    // A second unbind throws. Clearing target first guarantees that a repeated call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select1Tv = null;
    target.select2Tv = null;
    target.select3Tv = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, which each of them
    // captures as target.
    view2131231835.setOnClickListener(null);
    view2131231835 = null;
    view2131231836.setOnClickListener(null);
    view2131231836 = null;
    view2131231837.setOnClickListener(null);
    view2131231837 = null;
    view2131231838.setOnClickListener(null);
    view2131231838 = null;
  }
}
