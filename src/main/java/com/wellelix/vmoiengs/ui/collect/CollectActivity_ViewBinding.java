/*
 * Connects CollectActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id, assigns the four fields, and routes clicks on the
 * edit, back and delete views to onViewClicked. It keeps the three clicked views so unbind can
 * detach their listeners. unbind clears the fields and listeners and may run only once.
 */
package com.wellelix.vmoiengs.ui.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * CollectActivity_ViewBinding
 */

public class CollectActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which also marks the bindings as already cleared.
     */
    private CollectActivity target;

    private View view2131231651;
    private View view2131231047;
    private View view2131231650;

    @UiThread
    public CollectActivity_ViewBinding(CollectActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectActivity_ViewBinding(final CollectActivity target, View source) {
        this.target = target;

        View view;
        // The edit view is both a bound field and a click source, so one lookup serves both. A
        // missing required view makes the lookup throw rather than return null.
        view = Utils.findRequiredView(source, R.id.tv_collect_edit, "field 'editTv' and method 'onViewClicked'");
        target.editTv = Utils.castView(view, R.id.tv_collect_edit, "field 'editTv'", MyFontTextView.class);
        view2131231651 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'mRecyclerView'", RecyclerView.class);
        target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.fl_delete, "field 'deleteLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ic_collect_back, "method 'onViewClicked'");
        view2131231047 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect_delete, "method 'onViewClicked'");
        view2131231650 = view;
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
        CollectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view references, so a second unbind call fails the check above.
        this.target = null;

        target.editTv = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.deleteLayout = null;

        // Detaching the listeners drops their reference to the activity, which each anonymous
        // listener captures.
        view2131231651.setOnClickListener(null);
        view2131231651 = null;
        view2131231047.setOnClickListener(null);
        view2131231047 = null;
        view2131231650.setOnClickListener(null);
        view2131231650 = null;
    }
}
