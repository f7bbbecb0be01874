/*
 * Stand-in for SmartRefreshLayout 1.0.5's RefreshHeader interface (not served by any registry):
 * the view above the content and the states the layout reports to it.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** The content is being pulled down; willRefresh tells whether letting go now refreshes. */
    void onPulling(boolean willRefresh);

    void onRefreshing();

    /** The refresh ended; returns how long (ms) the result stays shown before the header goes. */
    int onFinish(RefreshLayout layout, boolean success);
}
