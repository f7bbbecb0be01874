/*
 * Connects MyFollowActivity's annotated view fields and its back-button click handler to the views
 * of its layout, and releases them again in unbind.
 */
package com.wellelix.vmoiengs.ui.myfollow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFollowActivity_ViewBinding implements Unbinder {
    private MyFollowActivity target;

    private View backView;

    @UiThread
    public MyFollowActivity_ViewBinding(MyFollowActivity target) {
        // Uses the window's decor view as the root in which the ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFollowActivity_ViewBinding(final MyFollowActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has another type, so the
        // layout must contain both views.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_follow, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_follow, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ic_follow_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores a second click delivered in quick succession, so one tap
        // finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFollowActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // The back view is kept only so its listener can be removed here.
        backView.setOnClickListener(null);
        backView = null;
    }
}
