/*
 * Connects a WalletActivity to its views. It looks up each bound text view and the recycler view
 * and attaches debounced click listeners to the history, withdrawal and back views, all of which
 * call onViewClicked. unbind clears every field it set and detaches those listeners.
 */
package com.wellelix.vmoiengs.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * These three view fields exist so unbind can detach the click listeners added in the
   * constructor.
   */
  private View view2131231060;

  private View view2131231883;

  private View view2131231880;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the root for all lookups, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'titleTv'", MyFontTextView.class);
    // History and withdrawal are both a bound field and a click target, so the view found once is
    // cast to the field type and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_wallet_history, "field 'historyBtn' and method 'onViewClicked'");
    target.historyBtn = Utils.castView(view, R.id.tv_wallet_history, "field 'historyBtn'", MyFontTextView.class);
    view2131231883 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'moneyTv'", MyFontTextView.class);
    target.moneyTipTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money_tip, "field 'moneyTipTv'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet_drawings, "field 'drawingsBtn' and method 'onViewClicked'");
    target.drawingsBtn = Utils.castView(view, R.id.tv_wallet_drawings, "field 'drawingsBtn'", MyFontTextView.class);
    view2131231880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.drawingsTipTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_drawings_tip, "field 'drawingsTipTv'", MyFontTextView.class);
    target.redPacketNumTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_red_packet_num, "field 'redPacketNumTv'", MyFontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_wallet_red_packet, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_wallet_empty, "field 'emptyView'", MyFontTextView.class);
    // The back icon has no field, so its view is kept only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ic_wallet_back, "method 'onViewClicked'");
    view2131231060 = view;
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
    WalletActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.historyBtn = null;
    target.moneyTv = null;
    target.moneyTipTv = null;
    target.drawingsBtn = null;
    target.drawingsTipTv = null;
    target.redPacketNumTv = null;
    target.mRecyclerView = null;
    target.emptyView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131231883.setOnClickListener(null);
    view2131231883 = null;
    view2131231880.setOnClickListener(null);
    view2131231880 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
  }
}
