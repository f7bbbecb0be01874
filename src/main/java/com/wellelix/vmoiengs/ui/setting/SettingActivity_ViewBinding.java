/*
 * Connects SettingActivity to its views. The cache-size label goes into the activity's field, and
 * five clickable views (back, cache row, about, version, feedback) each get a listener that passes
 * the clicked view to onViewClicked, which switches on its id. Each clickable view is also kept in
 * a private field so that unbind can remove its listener. Binding must happen after the content
 * view is set, because every lookup fails on a missing id.
 */
package com.wellelix.vmoiengs.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View icSettingBackView;

    private View llSettingCacheView;

    private View tvSettingAboutView;

    private View tvSettingVersionView;

    private View tvSettingFeedbackView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so ids are searched in the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds the view and checks its type, throwing
        // IllegalStateException if the id is missing or the view is not a MyFontTextView.
        target.tvSettingCacheTotal = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache_total, "field 'tvSettingCacheTotal'", MyFontTextView.class);
        // These views only need a listener, so each found view is kept for unbind but not cast or
        // stored on the activity.
        view = Utils.findRequiredView(source, R.id.ic_setting_back, "method 'onViewClicked'");
        icSettingBackView = view;
        // Every listener is debounced, so quick repeated taps, such as on version, start one check
        // rather than several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_cache, "method 'onViewClicked'");
        llSettingCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_about, "method 'onViewClicked'");
        tvSettingAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_version, "method 'onViewClicked'");
        tvSettingVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_feedback, "method 'onViewClicked'");
        tvSettingFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws here, because target is nulled before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSettingCacheTotal = null;

        // Detaching each listener removes the reference from the view to the activity that the
        // anonymous listener holds.
        icSettingBackView.setOnClickListener(null);
        icSettingBackView = null;
        llSettingCacheView.setOnClickListener(null);
        llSettingCacheView = null;
        tvSettingAboutView.setOnClickListener(null);
        tvSettingAboutView = null;
        tvSettingVersionView.setOnClickListener(null);
        tvSettingVersionView = null;
        tvSettingFeedbackView.setOnClickListener(null);
        tvSettingFeedbackView = null;
    }
}
