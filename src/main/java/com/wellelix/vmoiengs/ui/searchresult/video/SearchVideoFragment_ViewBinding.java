/*
 * Connects a SearchVideoFragment to its layout: the constructor looks up the refresh layout and
 * the recycler view by id and stores them in the fragment's fields, and unbind clears both.
 */
package com.wellelix.vmoiengs.ui.searchresult.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchVideoFragment_ViewBinding implements Unbinder {
  private SearchVideoFragment target;

  @UiThread
  public SearchVideoFragment_ViewBinding(SearchVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or of another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_video, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_video, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
