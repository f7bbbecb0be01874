/*
 * Stand-in for SmartRefreshLayout 1.0.5's RefreshLayout interface (not served by any registry),
 * written from the app's calls: what a listener receives and may use to end its work.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
