package com.wellelix.vmoiengs.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that shows all its rows when the RecyclerView wraps its content. Support library 28's
 * auto-measure already measures every row for wrap_content, so only the constructor is needed.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
