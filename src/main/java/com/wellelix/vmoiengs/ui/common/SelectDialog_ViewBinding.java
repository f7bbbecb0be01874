/*
 * Links SelectDialog's five @BindView fields to views in the dialog layout, and clears them on
 * unbind. Each lookup fails with the quoted field name if the view is missing or has the wrong
 * type, so a layout change that drops an id shows up as soon as the dialog's view is bound.
 */
package com.wellelix.vmoiengs.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class SelectDialog_ViewBinding implements Unbinder {
  private SelectDialog target;

  @UiThread
  public SelectDialog_ViewBinding(SelectDialog target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'titleTextView'", MyFontTextView.class);
    target.middleTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_middle, "field 'middleTextView'", MyFontTextView.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.ll_dialog_select, "field 'selectLayout'", LinearLayout.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_left, "field 'leftTextView'", MyFontTextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_right, "field 'rightTextView'", MyFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDialog target = this.target;
    // A second unbind throws. Clearing target before the fields guarantees that a repeated call
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the old views so they can be collected once the dialog's view is
    // destroyed.
    target.titleTextView = null;
    target.middleTextView = null;
    target.selectLayout = null;
    target.leftTextView = null;
    target.rightTextView = null;
  }
}
