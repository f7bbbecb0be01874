/*
 * Binds SelectorCountryFragment's back icon, list and letter bar from a root view passed in by the
 * caller, and wires only the back icon to a click handler. There is no constructor that finds the
 * root itself, so the fragment must supply it. unbind nulls the three fields and removes the back
 * icon's listener. It throws if it is called a second time.
 */
package com.wellelix.vmoiengs.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.SlideBar;

public class SelectorCountryFragment_ViewBinding implements Unbinder {
  private SelectorCountryFragment target;

  private View ivCountryBackView;

  @UiThread
  public SelectorCountryFragment_ViewBinding(final SelectorCountryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_country_back, "field 'ivCountryBack' and method 'onViewClicked'");
    target.ivCountryBack = Utils.castView(view, R.id.iv_country_back, "field 'ivCountryBack'", ImageView.class);
    ivCountryBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These two views have no click handler, so the binding keeps no reference to them beyond the
    // fragment fields that unbind nulls.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'mRecyclerView'", RecyclerView.class);
    target.barLetter = Utils.findRequiredViewAsType(source, R.id.bar_letter, "field 'barLetter'", SlideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectorCountryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountryBack = null;
    target.mRecyclerView = null;
    target.barLetter = null;

    ivCountryBackView.setOnClickListener(null);
    ivCountryBackView = null;
  }
}
