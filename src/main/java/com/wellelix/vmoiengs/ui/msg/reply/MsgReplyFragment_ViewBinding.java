/*
 * Connects the reply dialog's layout to MsgReplyFragment. It looks up the back icon, send button
 * and text field by id, stores them in the fragment's fields, and routes clicks on the first two
 * to onViewClicked through a debouncing listener. unbind undoes all of this and may run only once.
 */
package com.wellelix.vmoiengs.ui.msg.reply;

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

public class MsgReplyFragment_ViewBinding implements Unbinder {
  private MsgReplyFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still remove their click listeners after
   * it has nulled those fields.
   */
  private View icMsgReplyBackView;
  private View sendBtnView;

  @UiThread
  public MsgReplyFragment_ViewBinding(final MsgReplyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; this text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ic_msg_reply_back, "field 'icMsgLikeBack' and method 'onViewClicked'");
    target.icMsgLikeBack = Utils.castView(view, R.id.ic_msg_reply_back, "field 'icMsgLikeBack'", ImageView.class);
    icMsgReplyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_reply_send, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.tv_msg_reply_send, "field 'sendBtn'", MyFontTextView.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field has no click handler, so no separate view reference is kept for it.
    target.replyEdit = Utils.findRequiredViewAsType(source, R.id.et_msg_reply, "field 'replyEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgReplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icMsgLikeBack = null;
    target.sendBtn = null;
    target.replyEdit = null;

    icMsgReplyBackView.setOnClickListener(null);
    icMsgReplyBackView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
