/*
 * Connects SearchAuthorFragment to its inflated view with ButterKnife: it looks up the refresh
 * layout and the recycler view by id into the fragment's fields, and clears them again on unbind.
 */
package com.wellelix.vmoiengs.ui.searchresult.author;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchAuthorFragment_ViewBinding implements Unbinder {
  private SearchAuthorFragment target;

  @UiThread
  public SearchAuthorFragment_ViewBinding(SearchAuthorFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_author, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_author, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAuthorFragment target = this.target;
    // A second call to unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
