/*
 * Binds MsgLikeFragment's back button, refresh layout and list to views in the inflated layout.
 * Each lookup throws if the id is missing and uses the description string in its message. The back
 * button goes to onViewClicked through a DebouncingOnClickListener.
 */
package com.wellelix.vmoiengs.ui.msg.like;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgLikeFragment_ViewBinding implements Unbinder {
    private MsgLikeFragment target;

    private View icMsgLikeBackView;

    @UiThread
    public MsgLikeFragment_ViewBinding(MsgLikeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ic_msg_like_back, "field 'icMsgLikeBack' and method 'onViewClicked'");
        target.icMsgLikeBack = Utils.castView(view, R.id.ic_msg_like_back, "field 'icMsgLikeBack'", ImageView.class);
        icMsgLikeBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_msg_like, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_msg_like, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgLikeFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icMsgLikeBack = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // Removing the listener drops the view's hold on the listener that calls back into the
        // fragment.
        icMsgLikeBackView.setOnClickListener(null);
        icMsgLikeBackView = null;
    }
}
