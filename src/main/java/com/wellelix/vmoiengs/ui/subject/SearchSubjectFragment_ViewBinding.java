/*
 * Looks up SearchSubjectFragment's refresh layout and list inside the fragment's root view, and
 * clears them again in unbind.
 */
package com.wellelix.vmoiengs.ui.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchSubjectFragment_ViewBinding implements Unbinder {
  private SearchSubjectFragment target;

  /**
   * Each lookup throws if the id is missing from the layout or the view has the wrong type.
   */
  @UiThread
  public SearchSubjectFragment_ViewBinding(SearchSubjectFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_subject, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Clears both fields so that the views are no longer referenced. A second call throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchSubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
