/*
 * Connects CoverSelectorActivity to its layout. It looks up the two bound views, checking that
 * each exists with the expected type. Clicks on the cancel and crop buttons go to onViewClicked
 * through debouncing listeners that drop rapid repeat clicks. unbind undoes all of this and may
 * run only once.
 */
package com.wellelix.vmoiengs.ui.publish.cover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;

public class CoverSelectorActivity_ViewBinding implements Unbinder {
  private CoverSelectorActivity target;

  private View view2131231668;

  private View view2131231669;

  @UiThread
  public CoverSelectorActivity_ViewBinding(CoverSelectorActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverSelectorActivity_ViewBinding(final CoverSelectorActivity target, View source) {
    this.target = target;

    View view;
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover_horizontal, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cover_cancel, "method 'onViewClicked'");
    view2131231668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cover_crop, "method 'onViewClicked'");
    view2131231669 = view;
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
    CoverSelectorActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverBig = null;
    target.recyclerView = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity.
    view2131231668.setOnClickListener(null);
    view2131231668 = null;
    view2131231669.setOnClickListener(null);
    view2131231669 = null;
  }
}
