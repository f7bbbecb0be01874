package com.wellelix.vmoiengs.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager for banners: after startAutoPlay it moves to the next page every PLAY_TIME ms, back to
 * the first after the last, while it is attached to a window.
 */
public class BannerViewPager extends ViewPager {
    private static final long PLAY_TIME = 4000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean autoPlay;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            mHandler.postDelayed(this, PLAY_TIME);
        }
    };

    public BannerViewPager(@NonNull Context context) {
        super(context);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoPlay() {
        autoPlay = true;
        // A repeated start (a new adapter or a rebound list row) keeps a single timer.
        mHandler.removeCallbacks(mNext);
        // Off screen it only remembers the request; attaching starts the timer.
        if (ViewCompat.isAttachedToWindow(this)) {
            mHandler.postDelayed(mNext, PLAY_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    /**
     * Shows the pages as cards: the centred page at full size, its neighbours scaled down.
     */
    public static class CardTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.9f;

        @Override
        public void transformPage(@NonNull View page, float position) {
            // position is 0 for the centred page and -1 or 1 for its neighbours.
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
