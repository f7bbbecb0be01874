/*
 * Connects SearchResultActivity to its layout with ButterKnife. The constructor looks up the edit
 * box, tab strip and pager by id into the activity's fields and routes back-button clicks to its
 * click method; unbind undoes all of this. The one-argument constructor binds against the window's
 * decor view, so the content layout must already be set.
 */
package com.wellelix.vmoiengs.ui.searchresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wellelix.vmoiengs.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Kept so that unbind can detach the back button's click listener.
   */
  private View view7f080296;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // and the fields must match.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search_result, "field 'searchEditText'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_search_result, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_search_result_back, "method 'click'");
    view7f080296 = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // calls click once.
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
    SearchResultActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.tabLayout = null;
    target.mViewPager = null;

    view7f080296.setOnClickListener(null);
    view7f080296 = null;
  }
}
