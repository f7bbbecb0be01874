/*
 * Connects MoreFragment to its inflated dialog layout through ButterKnife's Unbinder contract. The
 * constructor looks up the operation row and the like and collect buttons and stores them in the
 * fragment's fields. It also routes clicks on nine views to MoreFragment.onViewClicked through
 * debouncing listeners. Each clicked view is kept in its own field so that unbind can detach its
 * listener later.
 */
package com.wellelix.vmoiengs.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private MoreFragment target;

  private View view2131231711;

  private View view2131231649;

  private View view2131231889;

  private View view2131231693;

  private View view2131231888;

  private View view2131231804;

  private View view2131231655;

  private View view2131231824;

  private View view2131231737;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variant throw IllegalStateException when the id is absent
    // from source, and the message names the field or method given here.
    target.operationLayout = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'operationLayout'", LinearLayout.class);
    // Like and collect are both stored in the fragment and given a click listener; the other seven
    // views only get a listener.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'likeBtn' and method 'onViewClicked'");
    target.likeBtn = Utils.castView(view, R.id.tv_like, "field 'likeBtn'", MyFontTextView.class);
    view2131231711 = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread has run the
    // re-enable posted by the previous click, so a quick double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'collectBtn' and method 'onViewClicked'");
    target.collectBtn = Utils.castView(view, R.id.tv_collect, "field 'collectBtn'", MyFontTextView.class);
    view2131231649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "method 'onViewClicked'");
    view2131231889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "method 'onViewClicked'");
    view2131231693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wb, "method 'onViewClicked'");
    view2131231888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    view2131231804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    view2131231655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    view2131231824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_cancel, "method 'onViewClicked'");
    view2131231737 = view;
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
    MoreFragment target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields and removing every listener breaks the references in both
    // directions, so neither the fragment nor the views keep the other reachable.
    target.operationLayout = null;
    target.likeBtn = null;
    target.collectBtn = null;

    view2131231711.setOnClickListener(null);
    view2131231711 = null;
    view2131231649.setOnClickListener(null);
    view2131231649 = null;
    view2131231889.setOnClickListener(null);
    view2131231889 = null;
    view2131231693.setOnClickListener(null);
    view2131231693 = null;
    view2131231888.setOnClickListener(null);
    view2131231888 = null;
    view2131231804.setOnClickListener(null);
    view2131231804 = null;
    view2131231655.setOnClickListener(null);
    view2131231655 = null;
    view2131231824.setOnClickListener(null);
    view2131231824 = null;
    view2131231737.setOnClickListener(null);
    view2131231737 = null;
  }
}
