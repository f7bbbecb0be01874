/*
 * Binds RegisterTipActivity's three annotated views and routes a click on any of them to its
 * single onViewClicked handler. The constructor finds each view by id under a root, casts it into
 * the activity's field, and keeps the view so its listener can be removed later. unbind reverses
 * all of this and may run only once per binding.
 */
package com.wellelix.vmoiengs.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class RegisterTipActivity_ViewBinding implements Unbinder {
  private RegisterTipActivity target;

  private View ivTipBackView;

  private View tvTipBackView;

  private View tvTipSettingMyView;

  /**
   * Uses the window's decor view as the root, so the search covers the activity's whole window.
   */
  @UiThread
  public RegisterTipActivity_ViewBinding(RegisterTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterTipActivity_ViewBinding(final RegisterTipActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws an error that quotes this description.
    // A layout edit that drops the view therefore fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_tip_back, "field 'ivTipBack' and method 'onViewClicked'");
    target.ivTipBack = Utils.castView(view, R.id.iv_tip_back, "field 'ivTipBack'", ImageView.class);
    ivTipBackView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the first has been handled,
    // so a double tap cannot run finish or post the event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip_back, "field 'tvTipBack' and method 'onViewClicked'");
    target.tvTipBack = Utils.castView(view, R.id.tv_tip_back, "field 'tvTipBack'", MyFontTextView.class);
    tvTipBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip_setting_my, "field 'tvTipSettingMy' and method 'onViewClicked'");
    target.tvTipSettingMy = Utils.castView(view, R.id.tv_tip_setting_my, "field 'tvTipSettingMy'", MyFontTextView.class);
    tvTipSettingMyView = view;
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
    RegisterTipActivity target = this.target;
    // Clearing target first makes a second unbind throw, instead of running again on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTipBack = null;
    target.tvTipBack = null;
    target.tvTipSettingMy = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes that capture target.
    ivTipBackView.setOnClickListener(null);
    ivTipBackView = null;
    tvTipBackView.setOnClickListener(null);
    tvTipBackView = null;
    tvTipSettingMyView.setOnClickListener(null);
    tvTipSettingMyView = null;
  }
}
