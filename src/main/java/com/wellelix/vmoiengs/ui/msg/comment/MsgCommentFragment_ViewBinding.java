/*
 * Butter Knife binding for MsgCommentFragment. It finds the back icon, refresh layout and list by
 * id, assigns them to the fragment's fields, and routes back-icon clicks to onViewClicked. Each
 * lookup is "required", so a missing id makes binding throw. unbind nulls the fields and detaches
 * the click listener.
 */
package com.wellelix.vmoiengs.ui.msg.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgCommentFragment_ViewBinding implements Unbinder {
  private MsgCommentFragment target;

  /**
   * The back icon is kept so unbind can remove its listener after the fragment's fields are
   * cleared.
   */
  private View view7f08014d;

  @UiThread
  public MsgCommentFragment_ViewBinding(final MsgCommentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_msg_comment_back, "field 'icMsgLikeBack' and method 'onViewClicked'");
    target.icMsgLikeBack = Utils.castView(view, R.id.ic_msg_comment_back, "field 'icMsgLikeBack'", ImageView.class);
    view7f08014d = view;
    // DebouncingOnClickListener drops further clicks until the pending one has been handled, which
    // stops rapid double taps on the back icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_msg_comment, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_msg_comment, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCommentFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icMsgLikeBack = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    view7f08014d.setOnClickListener(null);
    view7f08014d = null;
  }
}
