/*
 * Connects DrawingsActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the activity's fields, and routes taps on the OK and back buttons to onViewClicked.
 * unbind reverses this by clearing the fields and detaching both click listeners. It may run only
 * once, because a second call finds target null and throws.
 */
package com.wellelix.vmoiengs.ui.wallet.drawings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class DrawingsActivity_ViewBinding implements Unbinder {
  private DrawingsActivity target;

  private View view2131231060;

  private View view2131231680;

  @UiThread
  public DrawingsActivity_ViewBinding(DrawingsActivity target) {
    // With only an activity given, views are looked up under the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawingsActivity_ViewBinding(final DrawingsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // mismatch fails here rather than later as a null field.
    target.tvWalletTitle = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'tvWalletTitle'", MyFontTextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_drawings_avatar, "field 'avatarIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_drawings_name, "field 'nameTv'", MyFontTextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money_tip, "field 'tipTv'", MyFontTextView.class);
    target.drawingsEdit = Utils.findRequiredViewAsType(source, R.id.et_drawings, "field 'drawingsEdit'", EditText.class);
    target.drawingsTipTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_drawings_tip, "field 'drawingsTipTv'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_drawings_ok, "field 'drawingsBtn' and method 'onViewClicked'");
    target.drawingsBtn = Utils.castView(view, R.id.tv_drawings_ok, "field 'drawingsBtn'", MyFontTextView.class);
    // The button view is kept so unbind can remove its listener.
    view2131231680 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_wallet_back, "method 'onViewClicked'");
    view2131231060 = view;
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
    DrawingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletTitle = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.tipTv = null;
    target.drawingsEdit = null;
    target.drawingsTipTv = null;
    target.drawingsBtn = null;

    // Removing the listeners drops the views' references back to the activity captured in the
    // anonymous listeners.
    view2131231680.setOnClickListener(null);
    view2131231680 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
  }
}
