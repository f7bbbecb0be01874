/*
 * Binds the label dialog's tag layout into the fragment and routes clicks on its cancel and OK
 * views to onViewClicked. It keeps those two views so unbind can detach their listeners. unbind
 * clears the target first, so a second call throws IllegalStateException.
 */
package com.wellelix.vmoiengs.ui.publish.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishLabelFragment_ViewBinding implements Unbinder {
  private PublishLabelFragment target;

  private View view7f080197;

  private View view7f0803dd;

  @UiThread
  public PublishLabelFragment_ViewBinding(final PublishLabelFragment target, View source) {
    this.target = target;

    View view;
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.fl_publish_tag, "field 'tagLayout'", TagFlowLayout.class);
    // Only a method is bound for this id, so the fragment has no field for it and the field below
    // is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_label_cancel, "method 'onViewClicked'");
    view7f080197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_ok, "method 'onViewClicked'");
    view7f0803dd = view;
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
    PublishLabelFragment target = this.target;
    // Checking the target before anything else stops a repeated unbind from touching the nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagLayout = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    view7f080197.setOnClickListener(null);
    view7f080197 = null;
    view7f0803dd.setOnClickListener(null);
    view7f0803dd = null;
  }
}
