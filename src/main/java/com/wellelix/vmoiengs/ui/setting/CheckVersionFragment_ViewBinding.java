/*
 * Binds CheckVersionFragment's OK text view to its field and sends its clicks to onViewClicked,
 * which takes no argument, so the clicked view is dropped. unbind clears the field and the
 * listener and may run only once.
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

public class CheckVersionFragment_ViewBinding implements Unbinder {
    private CheckVersionFragment target;

    private View tvCheckOkView;

    @UiThread
    public CheckVersionFragment_ViewBinding(final CheckVersionFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if the layout has no tv_check_ok.
        view = Utils.findRequiredView(source, R.id.tv_check_ok, "field 'tvCheckOk' and method 'onViewClicked'");
        target.tvCheckOk = Utils.castView(view, R.id.tv_check_ok, "field 'tvCheckOk'", MyFontTextView.class);
        tvCheckOkView = view;
        // Debounced, so a fast double tap reaches onViewClicked once before the dialog goes away.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckVersionFragment target = this.target;
        // target serves as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCheckOk = null;

        tvCheckOkView.setOnClickListener(null);
        tvCheckOkView = null;

    }
}
