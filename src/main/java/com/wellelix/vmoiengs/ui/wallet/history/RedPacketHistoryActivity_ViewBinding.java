/*
 * Connects RedPacketHistoryActivity to its layout. The constructor looks up the title, refresh
 * layout and list by id, stores them in the activity's fields, and routes clicks on the back icon
 * to onViewClicked through a debouncing listener. unbind reverses this and may be called only
 * once; it nulls the fields and detaches the click listener.
 */
package com.wellelix.vmoiengs.ui.wallet.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedPacketHistoryActivity_ViewBinding implements Unbinder {
  private RedPacketHistoryActivity target;

  private View view2131231058;

  @UiThread
  public RedPacketHistoryActivity_ViewBinding(RedPacketHistoryActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketHistoryActivity_ViewBinding(final RedPacketHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_history_title, "field 'titleTv'", MyFontTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_red_packet_history, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_red_packet_history, "field 'mRecyclerView'", RecyclerView.class);
    // The back view is kept in a field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ic_red_packet_history_back, "method 'onViewClicked'");
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketHistoryActivity target = this.target;
    // A second unbind fails at once because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    view2131231058.setOnClickListener(null);
    view2131231058 = null;
  }
}
