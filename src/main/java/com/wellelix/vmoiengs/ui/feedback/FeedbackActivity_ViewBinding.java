/*
 * Wires FeedbackActivity to its layout: it looks up the two text fields, the image view and the
 * submit button by id and stores them in the activity's fields. It also routes clicks on the
 * image, the submit button and the back icon to onViewClicked. Each lookup throws an exception
 * naming the field if the id is absent or the view has the wrong type. unbind reverses all of this
 * and may run only once.
 */
package com.wellelix.vmoiengs.ui.feedback;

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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View ivFeedbackImgView;
  private View feedbackBtnView;
  private View backView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Without an explicit source view, every lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.feedbackTxtEdit = Utils.findRequiredViewAsType(source, R.id.et_feedback_txt, "field 'feedbackTxtEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_feedback_img, "field 'ivFeedbackImg' and method 'onViewClicked'");
    target.ivFeedbackImg = Utils.castView(view, R.id.iv_feedback_img, "field 'ivFeedbackImg'", ImageView.class);
    ivFeedbackImgView = view;
    // The debouncing listener drops further clicks until a reset posted to the main thread runs,
    // so a quick double tap does not pick or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feedbackPhoneEdit = Utils.findRequiredViewAsType(source, R.id.et_feedback_phone, "field 'feedbackPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_upload, "field 'feedbackBtn' and method 'onViewClicked'");
    target.feedbackBtn = Utils.castView(view, R.id.tv_feedback_upload, "field 'feedbackBtn'", MyFontTextView.class);
    feedbackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_feedback_back, "method 'onViewClicked'");
    backView = view;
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
    FeedbackActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing fields and listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackTxtEdit = null;
    target.ivFeedbackImg = null;
    target.feedbackPhoneEdit = null;
    target.feedbackBtn = null;

    ivFeedbackImgView.setOnClickListener(null);
    ivFeedbackImgView = null;
    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
