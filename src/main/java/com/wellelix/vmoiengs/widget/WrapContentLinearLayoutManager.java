package com.wellelix.vmoiengs.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager that survives the adapter data changing under a pending layout.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public static final String TAG = "WrapContentLinearLayoutManager";

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // RecyclerView throws "Inconsistency detected" when a list is changed without the matching
        // notify call before the next layout. The layout is skipped; the next notify lays it out.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren", e);
        }
    }
}
