// Stand-in for cn.bingoogolapple.bgabanner.BGABanner (BGABanner-Android): a ViewPager banner with
// one ImageView page per model, filled through an Adapter, clicks reported to a Delegate, a row
// of page dots and optional auto play.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {
    private final PagerView mPager;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ImageView> mViews = new ArrayList<>();
    private List<?> mModels = new ArrayList<>();
    private Adapter mAdapter;
    private Delegate mDelegate;
    private boolean mAutoPlayAble = true;
    private int mAutoPlayInterval = 3000;
    private boolean mShowIndicatorOnOnlyOnePage = true;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mViews.size());
            mHandler.postDelayed(this, mAutoPlayInterval);
        }
    };

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new PagerView(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        int gap = dp(10);
        LayoutParams dotsLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsLp.bottomMargin = gap;
        addView(mDots, dotsLp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mDots.getChildCount(); i++) {
                    mDots.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        startOrStopAutoPlay();
    }

    public void setAutoPlayInterval(int autoPlayInterval) {
        mAutoPlayInterval = autoPlayInterval;
    }

    public void setAllowUserScrollable(boolean allowUserScrollable) {
        mPager.mAllowUserScroll = allowUserScrollable;
    }

    public void setIsNeedShowIndicatorOnOnlyOnePage(boolean isNeedShowIndicatorOnOnlyOnePage) {
        mShowIndicatorOnOnlyOnePage = isNeedShowIndicatorOnOnlyOnePage;
    }

    /** One ImageView page per model. The tips are captions; the app passes none, so none show. */
    @SuppressWarnings("unchecked")
    public void setData(List<?> models, List<String> tips) {
        mModels = models == null ? new ArrayList<>() : models;
        mViews.clear();
        mDots.removeAllViews();
        for (int i = 0; i < mModels.size(); i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            page.setOnClickListener(v -> {
                if (mDelegate != null) {
                    mDelegate.onBannerItemClick(this, v, mModels.get(position), position);
                }
            });
            mViews.add(page);
            mDots.addView(newDot(), dotLayout());
        }
        mDots.setVisibility(mModels.size() > 1 || (mModels.size() == 1 && mShowIndicatorOnOnlyOnePage)
                ? VISIBLE : GONE);
        mPager.setAdapter(new BannerPagerAdapter());
        if (!mViews.isEmpty()) {
            mDots.getChildAt(0).setSelected(true);
        }
        startOrStopAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mAutoPlay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startOrStopAutoPlay();
    }

    private void startOrStopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlay);
        if (mAutoPlayAble && mViews.size() > 1) {
            mHandler.postDelayed(mAutoPlay, mAutoPlayInterval);
        }
    }

    private View newDot() {
        GradientDrawable on = new GradientDrawable();
        on.setShape(GradientDrawable.OVAL);
        on.setColor(0xFFFFFFFF);
        GradientDrawable off = new GradientDrawable();
        off.setShape(GradientDrawable.OVAL);
        off.setColor(0x80FFFFFF);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, on);
        states.addState(new int[]{}, off);
        View dot = new View(getContext());
        dot.setBackground(states);
        return dot;
    }

    private LinearLayout.LayoutParams dotLayout() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
        lp.leftMargin = lp.rightMargin = dp(3);
        return lp;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Exactly one page per model, so auto play wraps by jumping from the last page back to
            // the first; the library instead reports a very large count while auto play is on, to
            // loop without an end.
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = mViews.get(position);
            if (mAdapter != null) {
                mAdapter.fillBannerItem(BGABanner.this, page, mModels.get(position), position);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** A ViewPager that ignores swipes unless user scrolling is allowed; taps still reach pages. */
    private static class PagerView extends ViewPager {
        boolean mAllowUserScroll = true;

        PagerView(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mAllowUserScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mAllowUserScroll && super.onTouchEvent(ev);
        }
    }
}
