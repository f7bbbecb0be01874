/*
 * Stand-in for SmartRefreshLayout 1.0.5 (not served by any registry), written from the app's calls.
 * It holds one content view (its XML child) with a refresh header above it. Refresh: autoRefresh(),
 * or pulling the content down from its top past the header's height and letting go. Load more
 * (when enabled, which setting its listener does): scrolling a RecyclerView content onto its end,
 * or pulling up there. Each runs its listener once until the matching finish call.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final int touchSlop;
    private View content;
    private RefreshHeader header;
    private int headerHeight;
    private int reboundDuration = 300;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /** How far (px) the content and header are moved down. */
    private float spinner;
    private ValueAnimator reboundAnimator;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHeaderHeight(60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            if (content instanceof RecyclerView) {
                ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = refreshHeader;
        addView(refreshHeader.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = true;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setHeaderHeight(float heightDp) {
        headerHeight = (int) (heightDp * getResources().getDisplayMetrics().density + 0.5f);
        requestLayout();
    }

    /** How long (ms) the content takes to slide back; 0 snaps it. */
    public void setReboundDuration(int duration) {
        reboundDuration = duration;
    }

    /** Shows the header and runs the refresh listener, unless refresh is off or already running. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    public RefreshLayout finishLoadMore(int delayed) {
        if (delayed > 0) {
            postDelayed(() -> loadingMore = false, delayed);
        } else {
            loadingMore = false;
        }
        return this;
    }

    private RefreshLayout finishRefresh(int delayed, boolean success) {
        if (delayed > 0) {
            postDelayed(() -> finishRefresh(0, success), delayed);
            return this;
        }
        if (refreshing) {
            refreshing = false;
            int shown = header != null ? header.onFinish(this, success) : 0;
            if (shown > 0) {
                // A refresh started meanwhile keeps the header out.
                postDelayed(() -> {
                    if (!refreshing) {
                        animateSpinner(0);
                    }
                }, shown);
            } else {
                animateSpinner(0);
            }
        }
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        animateSpinner(headerHeight);
        if (header != null) {
            header.onRefreshing();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (enableLoadMore && loadMoreListener != null && !loadingMore && !refreshing) {
            loadingMore = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    private boolean canPullDown() {
        return enableRefresh && !refreshing && content != null && !content.canScrollVertically(-1);
    }

    /** Starts a pull down, or asks for more on a pull up at the content's end; true while dragging. */
    private boolean checkDrag(float dy) {
        if (!dragging && dy > touchSlop && canPullDown()) {
            dragging = true;
            if (reboundAnimator != null) {
                reboundAnimator.cancel();
            }
        } else if (!dragging && dy < -touchSlop && content != null && !content.canScrollVertically(1)) {
            startLoadMore();
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return checkDrag(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev.getY() - downY)) {
                    // The content follows half of the finger's travel.
                    moveSpinner(Math.max(0, (ev.getY() - downY) / 2));
                    if (header != null) {
                        header.onPulling(spinner >= headerHeight);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && spinner >= headerHeight) {
                        startRefresh();
                    } else {
                        animateSpinner(0);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveSpinner(float offset) {
        spinner = offset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.getView().setTranslationY(offset);
        }
    }

    private void animateSpinner(float to) {
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        if (reboundDuration <= 0) {
            moveSpinner(to);
            return;
        }
        reboundAnimator = ValueAnimator.ofFloat(spinner, to).setDuration(reboundDuration);
        reboundAnimator.addUpdateListener(animation -> moveSpinner((float) animation.getAnimatedValue()));
        reboundAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width += content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height += content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        if (header != null) {
            int headerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            header.getView().measure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            int contentTop = top + lp.topMargin;
            content.layout(contentLeft, contentTop,
                    contentLeft + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
        if (header != null) {
            // Just above the top edge, brought in by moving it down with the content.
            View view = header.getView();
            view.layout(left, top - view.getMeasuredHeight(), left + view.getMeasuredWidth(), top);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
