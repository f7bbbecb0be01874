/*
 * Wires LabelArticleActivity's title, refresh layout, list and back button to its views and
 * releases them in unbind. The views are found either under the window's decor view or under a
 * given root.
 */
package com.wellelix.vmoiengs.ui.label;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LabelArticleActivity_ViewBinding implements Unbinder {
    private LabelArticleActivity target;

    private View view2131231126;

    @UiThread
    public LabelArticleActivity_ViewBinding(LabelArticleActivity target) {
        // Uses the activity window's decor view as the search root, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LabelArticleActivity_ViewBinding(final LabelArticleActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has a different type; the quoted
        // string names the field in the message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_label_title, "field 'titleTv'", MyFontTextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_label_video, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_label_video, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_label_back, "method 'click'");
        view2131231126 = view;
        // The debounced listener drops quick repeat taps and forwards the back button's tap to
        // click, which finishes the activity.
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
        // target is copied to a local before the field is nulled, so the activity's view fields
        // can still be cleared.
        LabelArticleActivity target = this.target;
        // A second unbind fails with an exception instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        view2131231126.setOnClickListener(null);
        view2131231126 = null;
    }
}
