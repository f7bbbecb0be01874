/*
 * A custom footer for the adapter library's load-more feature. It supplies the footer layout and
 * the ids of its loading, failure and end views, and for the current status shows exactly one of
 * them or none.
 */
package com.wellelix.vmoiengs.widget;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.wellelix.vmoiengs.R;

/**
 * 自定义加载更多的布局
 */
public class MyLoadMoreView extends LoadMoreView
{

    @Override
    public int getLayoutId()
    {
        return R.layout.layout_my_load_more;
    }

    @Override
    protected int getLoadingViewId()
    {
        return R.id.ll_load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId()
    {
        return R.id.ll_load_more_fail_view;
    }

    @Override
    protected int getLoadEndViewId()
    {
        return R.id.ll_load_more_end_view;
    }

    @Override
    public void convert(BaseViewHolder holder)
    {
        // Status 2 shows only the loading view, 3 only the fail view, and 4 only the end view; 1
        // hides all three. Any other value leaves the views as they were.
        switch (getLoadMoreStatus())
        {
            case 2:
                visibleLoading(holder, true);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case 3:
                visibleLoading(holder, false);
                visibleLoadFail(holder, true);
                visibleLoadEnd(holder, false);
                break;
            case 4:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, true);
                break;
            case 1:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            default:
                break;
        }
    }

    private void visibleLoading(BaseViewHolder holder, boolean visible)
    {
        // The library's setGone shows the view when visible is true and sets it GONE when false.
        holder.setGone(getLoadingViewId(), visible);
    }

    private void visibleLoadFail(BaseViewHolder holder, boolean visible)
    {
        holder.setGone(getLoadFailViewId(), visible);
    }

    private void visibleLoadEnd(BaseViewHolder holder, boolean visible)
    {
        int loadEndViewId = getLoadEndViewId();
        // A subclass may override getLoadEndViewId to return 0 for no end view; in that case
        // nothing is changed.
        if (loadEndViewId != 0)
        {
            holder.setGone(loadEndViewId, visible);
        }
    }
}
