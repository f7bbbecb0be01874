/*
 * Connects the system-message dialog's layout to MsgSysFragment. It stores the back icon, refresh
 * layout and list in the fragment's fields and routes back-icon clicks to onViewClicked through a
 * debouncing listener. unbind clears all three fields and the listener, and it throws if called a
 * second time.
 */
package com.wellelix.vmoiengs.ui.msg.system;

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

public class MsgSysFragment_ViewBinding implements Unbinder {
  private MsgSysFragment target;

  /**
   * Only the back icon gets a click listener, so it is the only view kept for unbind to detach.
   */
  private View icMsgSysBackView;

  @UiThread
  public MsgSysFragment_ViewBinding(final MsgSysFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_msg_sys_back, "field 'icFeedbackBack' and method 'onViewClicked'");
    target.icFeedbackBack = Utils.castView(view, R.id.ic_msg_sys_back, "field 'icFeedbackBack'", ImageView.class);
    icMsgSysBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or if the view is not of the given class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_msg_system, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_msg_system, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSysFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icFeedbackBack = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    icMsgSysBackView.setOnClickListener(null);
    icMsgSysBackView = null;
  }
}
