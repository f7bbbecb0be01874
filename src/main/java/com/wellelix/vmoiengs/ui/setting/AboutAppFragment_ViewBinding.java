/*
 * Connects AboutAppFragment to its inflated views. The constructor finds the back icon and the
 * text view in the given root, stores them in the fragment's fields and sends back-icon clicks to
 * onViewClicked; unbind reverses this. The back icon is also kept in its own field so that unbind
 * can detach its listener.
 */
package com.wellelix.vmoiengs.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class AboutAppFragment_ViewBinding implements Unbinder {
    private AboutAppFragment target;

    private View icAboutAppBackView;

    @UiThread
    public AboutAppFragment_ViewBinding(final AboutAppFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, with this field-and-method description in
        // the message, if the layout lacks the id, so a broken layout fails at bind time.
        view = Utils.findRequiredView(source, R.id.ic_about_app_back, "field 'icAboutAppBack' and method 'onViewClicked'");
        target.icAboutAppBack = Utils.castView(view, R.id.ic_about_app_back, "field 'icAboutAppBack'", ImageView.class);
        icAboutAppBackView = view;
        // DebouncingOnClickListener drops repeat clicks until it re-enables itself on the main
        // thread, so a double tap dismisses only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_app_content, "field 'contentTv'", MyFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutAppFragment target = this.target;
        // Calling unbind a second time fails here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icAboutAppBack = null;
        target.contentTv = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        icAboutAppBackView.setOnClickListener(null);
        icAboutAppBackView = null;

    }
}
