package com.wellelix.vmoiengs.ui.home;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.main.MainActivity;

/** Opens the home tab as the app starts it (MainActivity) and works its pages as a finger does. */
public abstract class HomeTestBase extends AppTestBase {
    protected MainActivity main;

    /** Starts MainActivity as the splash does and waits for the server's channel tabs. */
    protected MainActivity openHome() {
        main = launch(MainActivity.class);
        waitUntil("the channel tabs", () -> pager().getAdapter() != null);
        return main;
    }

    protected ViewPager pager() {
        return main.findViewById(R.id.vp_home);
    }

    /** Taps the home tab with this title (the tabs listen to touches) and returns its page. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T openTab(String title) {
        SlidingTabLayout tabs = main.findViewById(R.id.stl_home);
        for (int i = 0; tabs.getTitleView(i) != null; i++) {
            if (title.contentEquals(tabs.getTitleView(i).getText())) {
                touch(tabs.getTitleView(i), 0, 0);
                advance(400);
                return (T) ((FragmentPagerAdapter) pager().getAdapter()).getItem(pager().getCurrentItem());
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** A finger going down at y0 and up at y1 (equal: a tap; apart: a drag) on the view. */
    protected static void touch(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y1, 0));
        idle();
    }

    /** The row at adapter position i, scrolled into view. */
    protected static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("no row " + i, holder);
        return holder.itemView;
    }

    /** Every shown text under the view, joined by "|". */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
