/*
 * Connects ReportFragment's layout to its fields and click handler. The constructor looks up the
 * list into mRecyclerView and gives the back, OK and report views debouncing listeners that all
 * call onViewClicked. unbind undoes all of this and can run once; a second call throws because
 * target is cleared first.
 */
package com.wellelix.vmoiengs.ui.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  /**
   * Kept so unbind can detach the listener. This field holds the back view, and the next two hold
   * the OK and report views.
   */
  private View view2131231175;

  private View view2131231826;

  private View view2131231827;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, citing the quoted description, if the id is missing from the
    // layout or the view has the wrong type, so the layout and these bindings must stay in step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_report_back, "method 'onViewClicked'");
    view2131231175 = view;
    // The debouncing listener helps keep a quick double tap from reaching onViewClicked twice,
    // which matters for the report button that sends a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_ok, "method 'onViewClicked'");
    view2131231826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_report, "method 'onViewClicked'");
    view2131231827 = view;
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
    ReportFragment target = this.target;
    // target is nulled right after this check, so only the first unbind passes it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131231175.setOnClickListener(null);
    view2131231175 = null;
    view2131231826.setOnClickListener(null);
    view2131231826 = null;
    view2131231827.setOnClickListener(null);
    view2131231827 = null;
  }
}
