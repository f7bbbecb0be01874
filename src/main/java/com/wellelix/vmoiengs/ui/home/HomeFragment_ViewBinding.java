/*
 * Connects HomeFragment's tab layout, pager and search icon to the views under a given layout
 * root, and undoes this in unbind.
 */
package com.wellelix.vmoiengs.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wellelix.vmoiengs.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View view2131231123;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_home, "field 'tabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_home_search, "method 'click'");
        view2131231123 = view;
        // The debouncing listener drops repeat taps that come in quick succession, then forwards
        // the tap to the fragment's click method.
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
        HomeFragment target = this.target;
        // unbind may run only once; a second call fails because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.mViewPager = null;

        // Removes the listener so the search icon no longer calls into the fragment.
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
    }
}
