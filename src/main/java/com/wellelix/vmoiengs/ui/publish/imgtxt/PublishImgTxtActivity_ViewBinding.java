/*
 * Binds a publish screen's views into the activity and sends clicks on the send and back views to
 * its onViewClicked handler, then undoes that on unbind. The constructor looks up each required
 * view under the source root, assigns sendBtn, editView and mRecyclerView on the target, and keeps
 * the two clickable views in fields so unbind can detach their listeners. unbind may run only once
 * per binding, since a second call throws.
 */
package com.wellelix.vmoiengs.ui.publish.imgtxt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class PublishImgTxtActivity_ViewBinding implements Unbinder {
  private PublishImgTxtActivity target;

  private View view2131231800;

  private View view2131231799;

  @UiThread
  public PublishImgTxtActivity_ViewBinding(PublishImgTxtActivity target) {
    // The decor view is the lookup root, so the activity's content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishImgTxtActivity_ViewBinding(final PublishImgTxtActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_publish_img_txt_send, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.tv_publish_img_txt_send, "field 'sendBtn'", MyFontTextView.class);
    view2131231800 = view;
    // Both listeners call the same handler, which has to tell send from back by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editView = Utils.findRequiredViewAsType(source, R.id.et_publish_img_txt, "field 'editView'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_publish_img_txt, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_img_txt_back, "method 'onViewClicked'");
    view2131231799 = view;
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
    PublishImgTxtActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendBtn = null;
    target.editView = null;
    target.mRecyclerView = null;

    view2131231800.setOnClickListener(null);
    view2131231800 = null;
    view2131231799.setOnClickListener(null);
    view2131231799 = null;
  }
}
