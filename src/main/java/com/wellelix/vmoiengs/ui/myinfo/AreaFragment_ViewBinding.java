/*
 * Connects AreaFragment's views from a layout: the constructor looks up each required view, stores
 * it in the fragment's field and wires the back view's click to onViewClicked, and unbind reverses
 * all of this. The fields are usable only after the constructor has run, and unbind may be called
 * just once.
 */
package com.wellelix.vmoiengs.ui.myinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class AreaFragment_ViewBinding implements Unbinder {
  private AreaFragment target;

  private View tvAreaBackView;

  @UiThread
  public AreaFragment_ViewBinding(final AreaFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so a layout without the back view fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.tv_area_back, "field 'tvAreaBack' and method 'onViewClicked'");
    target.tvAreaBack = Utils.castView(view, R.id.tv_area_back, "field 'tvAreaBack'", MyFontTextView.class);
    // Kept so that unbind can remove the click listener after the fragment's field is cleared.
    tvAreaBackView = view;
    // Debounced, so quick repeated taps trigger only one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvAreaTitle = Utils.findRequiredViewAsType(source, R.id.tv_area_title, "field 'tvAreaTitle'", MyFontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaBack = null;
    target.tvAreaTitle = null;
    target.mRecyclerView = null;

    tvAreaBackView.setOnClickListener(null);
    tvAreaBackView = null;
  }
}
