/*
 * Connects DrawingsResultFragment to its inflated layout. The constructor looks up each annotated
 * view inside source by id, stores it in the fragment's fields, and routes taps on the OK button
 * to onViewClicked. unbind clears those fields and the listener. It throws on a second call
 * because target is already null.
 */
package com.wellelix.vmoiengs.ui.wallet.drawings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class DrawingsResultFragment_ViewBinding implements Unbinder {
  private DrawingsResultFragment target;

  private View view2131231680;

  @UiThread
  public DrawingsResultFragment_ViewBinding(final DrawingsResultFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'titleTv'", MyFontTextView.class);
    target.drawingsImgIv = Utils.findRequiredViewAsType(source, R.id.iv_drawings_img, "field 'drawingsImgIv'", ImageView.class);
    target.drawingsResultTv = Utils.findRequiredViewAsType(source, R.id.tv_drawings_result, "field 'drawingsResultTv'", MyFontTextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_drawings_avatar, "field 'avatarIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_drawings_name, "field 'nameTv'", MyFontTextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_drawings_money, "field 'moneyTv'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_drawings_ok, "method 'onViewClicked'");
    // Kept so unbind can detach the listener, which holds a reference to the fragment.
    view2131231680 = view;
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
    DrawingsResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.drawingsImgIv = null;
    target.drawingsResultTv = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.moneyTv = null;

    view2131231680.setOnClickListener(null);
    view2131231680 = null;
  }
}
