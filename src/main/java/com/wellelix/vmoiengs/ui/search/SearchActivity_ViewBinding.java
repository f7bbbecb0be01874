/*
 * Connects SearchActivity's layout to its view fields and click method. The one-argument
 * constructor binds against the window's decor view. The two-argument one fills the five fields
 * and gives the cancel and delete-all views debouncing listeners that call click. unbind clears
 * the fields, detaches both listeners, and throws if called a second time.
 */
package com.wellelix.vmoiengs.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can remove the listener: this field holds the cancel view, and the next holds
   * the delete-all view.
   */
  private View view2131231831;

  private View view2131231182;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view contains all of the window's content, so every id in activity_search can be
    // found from it once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is absent or the view has a
    // different type.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditText'", EditText.class);
    target.searchHotLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'searchHotLayout'", LinearLayout.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_tag, "field 'tagLayout'", TagFlowLayout.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'searchHistoryLayout'", LinearLayout.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'historyRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'click'");
    view2131231831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_history_delete_all, "method 'click'");
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is cleared right after this check, which is what makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.searchHotLayout = null;
    target.tagLayout = null;
    target.searchHistoryLayout = null;
    target.historyRecyclerView = null;

    view2131231831.setOnClickListener(null);
    view2131231831 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
  }
}
