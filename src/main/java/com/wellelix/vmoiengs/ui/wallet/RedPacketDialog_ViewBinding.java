/*
 * Connects a RedPacketDialog to its inflated views. The constructor looks up the title and amount
 * text views and attaches debounced click listeners to the look button and the cancel icon, and
 * both listeners call onViewClicked. unbind later clears those fields and listeners so the views
 * no longer hold the dialog.
 */
package com.wellelix.vmoiengs.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class RedPacketDialog_ViewBinding implements Unbinder {
  private RedPacketDialog target;

  private View view2131231809;

  private View view2131231173;

  @UiThread
  public RedPacketDialog_ViewBinding(RedPacketDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view is missing or has the wrong type, and the quoted
    // description goes into the error message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_red_packed_title, "field 'titleTextView'", MyFontTextView.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTextView'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_red_packed_look, "method 'onViewClicked'");
    view2131231809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red_packet_cancel, "method 'onViewClicked'");
    view2131231173 = view;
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
    RedPacketDialog target = this.target;
    // target doubles as the bound flag, so a second unbind throws after the first has nulled it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.moneyTextView = null;

    view2131231809.setOnClickListener(null);
    view2131231809 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
  }
}
