/*
 * Fills MsgActivity's annotated view fields by id from a root view and wires the back icon and the
 * three entry layouts to onViewClicked. The four clickable views are also kept in fields of this
 * object so that unbind can detach their listeners. unbind clears both the activity fields and
 * these references, and it may be called only once.
 */
package com.wellelix.vmoiengs.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class MsgActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a later unbind call sees null and throws.
   */
  private MsgActivity target;

  private View icMsgBackView;
  private View llMsgSystemView;
  private View llMsgCommentView;
  private View llMsgLikeView;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, for use in the error raised when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ic_msg_back, "field 'icMsgBack' and method 'onViewClicked'");
    // The view is cast and checked against ImageView; if the layout holds another view type,
    // binding fails here instead of at a later click.
    target.icMsgBack = Utils.castView(view, R.id.ic_msg_back, "field 'icMsgBack'", ImageView.class);
    icMsgBackView = view;
    // The debouncing listener drops a click that follows too soon after the previous one, so a
    // quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields that only display content are found and type-checked in one call, and no listener is
    // attached to them.
    target.tvMsgTitleSystem = Utils.findRequiredViewAsType(source, R.id.tv_msg_title_system, "field 'tvMsgTitleSystem'", MyFontTextView.class);
    target.tvMsgContentSystem = Utils.findRequiredViewAsType(source, R.id.tv_msg_content_system, "field 'tvMsgContentSystem'", MyFontTextView.class);
    target.ivMsgTipSystem = Utils.findRequiredViewAsType(source, R.id.iv_msg_tip_system, "field 'ivMsgTipSystem'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg_system, "field 'llMsgSystem' and method 'onViewClicked'");
    target.llMsgSystem = Utils.castView(view, R.id.ll_msg_system, "field 'llMsgSystem'", LinearLayout.class);
    llMsgSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsgTitleComment = Utils.findRequiredViewAsType(source, R.id.tv_msg_title_comment, "field 'tvMsgTitleComment'", MyFontTextView.class);
    target.tvMsgContentComment = Utils.findRequiredViewAsType(source, R.id.tv_msg_content_comment, "field 'tvMsgContentComment'", MyFontTextView.class);
    target.ivMsgTipComment = Utils.findRequiredViewAsType(source, R.id.iv_msg_tip_comment, "field 'ivMsgTipComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg_comment, "field 'llMsgComment' and method 'onViewClicked'");
    target.llMsgComment = Utils.castView(view, R.id.ll_msg_comment, "field 'llMsgComment'", LinearLayout.class);
    llMsgCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsgTitleLike = Utils.findRequiredViewAsType(source, R.id.tv_msg_title_like, "field 'tvMsgTitleLike'", MyFontTextView.class);
    target.tvMsgContentLike = Utils.findRequiredViewAsType(source, R.id.tv_msg_content_like, "field 'tvMsgContentLike'", MyFontTextView.class);
    target.ivMsgTipLike = Utils.findRequiredViewAsType(source, R.id.iv_msg_tip_like, "field 'ivMsgTipLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg_like, "field 'llMsgLike' and method 'onViewClicked'");
    target.llMsgLike = Utils.castView(view, R.id.ll_msg_like, "field 'llMsgLike'", LinearLayout.class);
    llMsgLikeView = view;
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
    MsgActivity target = this.target;
    // Guards against a second unbind, since the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding no longer points at the activity even if a
    // later step throws.
    this.target = null;

    // Nulling the activity's fields drops its references to views from the released layout.
    target.icMsgBack = null;
    target.tvMsgTitleSystem = null;
    target.tvMsgContentSystem = null;
    target.ivMsgTipSystem = null;
    target.llMsgSystem = null;
    target.tvMsgTitleComment = null;
    target.tvMsgContentComment = null;
    target.ivMsgTipComment = null;
    target.llMsgComment = null;
    target.tvMsgTitleLike = null;
    target.tvMsgContentLike = null;
    target.ivMsgTipLike = null;
    target.llMsgLike = null;

    // Each listener captures target, so it is removed from its view before that view's reference
    // is dropped.
    icMsgBackView.setOnClickListener(null);
    icMsgBackView = null;
    llMsgSystemView.setOnClickListener(null);
    llMsgSystemView = null;
    llMsgCommentView.setOnClickListener(null);
    llMsgCommentView = null;
    llMsgLikeView.setOnClickListener(null);
    llMsgLikeView = null;
  }
}
