/*
 * Binds the publish screen's views into the activity's fields and routes clicks on the cancel,
 * publish and label views to the activity's onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. The two-argument constructor finds each required view, casts it
 * to its field type, and keeps the three clickable views so unbind can detach their listeners.
 * unbind clears the target reference first, then nulls every bound field and removes the click
 * listeners, so it works only once.
 */
package com.wellelix.vmoiengs.ui.publish.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private PublishActivity target;

  /**
   * The three view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view7f080435;

  private View view7f08043a;

  private View view7f080439;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Binding against the decor view makes the lookups search the activity's whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_publish_cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.tv_publish_cancel, "field 'cancel'", MyFontTextView.class);
    view7f080435 = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_publish, "field 'publish' and method 'onViewClicked'");
    target.publish = Utils.castView(view, R.id.tv_publish_publish, "field 'publish'", MyFontTextView.class);
    view7f08043a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", JzvdStd.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.et_publish_title, "field 'titleEdit'", EditText.class);
    target.titleNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_title_num, "field 'titleNum'", TextView.class);
    target.desEdit = Utils.findRequiredViewAsType(source, R.id.et_publish_des, "field 'desEdit'", EditText.class);
    target.desNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_des_num, "field 'desNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_label, "field 'labelText' and method 'onViewClicked'");
    target.labelText = Utils.castView(view, R.id.tv_publish_label, "field 'labelText'", MyFontTextView.class);
    view7f080439 = view;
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
    PublishActivity target = this.target;
    // A second call fails here rather than reaching the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.publish = null;
    target.videoView = null;
    target.titleEdit = null;
    target.titleNum = null;
    target.desEdit = null;
    target.desNum = null;
    target.labelText = null;

    // Detaching the listeners drops the anonymous classes that reference the activity.
    view7f080435.setOnClickListener(null);
    view7f080435 = null;
    view7f08043a.setOnClickListener(null);
    view7f08043a = null;
    view7f080439.setOnClickListener(null);
    view7f080439 = null;
  }
}
