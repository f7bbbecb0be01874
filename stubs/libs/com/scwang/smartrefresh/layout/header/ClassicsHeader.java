/*
 * Stand-in for SmartRefreshLayout 1.0.5's ClassicsHeader (not served by any registry), written from
 * the app's calls: a title that follows the pull and refresh states, and the time of the last
 * refresh. The texts are static so that an app can set them for every header it creates.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLDOWN = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    /** Kept for apps that set it; this header has no separate loading state. */
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";
    /** A SimpleDateFormat pattern for the time of the last refresh. */
    public static String REFRESH_HEADER_LASTTIME = "'Last update' M-d HH:mm";

    private final TextView titleText;
    private final TextView lastTimeText;
    private int finishDuration = 500;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setText(REFRESH_HEADER_PULLDOWN);
        addView(titleText);
        lastTimeText = new TextView(context);
        lastTimeText.setVisibility(GONE);
        addView(lastTimeText);
    }

    /** How long (ms) the finished or failed text stays before the header goes. */
    public ClassicsHeader setFinishDuration(int delay) {
        finishDuration = delay;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(boolean willRefresh) {
        titleText.setText(willRefresh ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLDOWN);
    }

    @Override
    public void onRefreshing() {
        titleText.setText(REFRESH_HEADER_REFRESHING);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        titleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        if (success) {
            lastTimeText.setText(new SimpleDateFormat(REFRESH_HEADER_LASTTIME, Locale.getDefault()).format(new Date()));
            lastTimeText.setVisibility(VISIBLE);
        }
        return finishDuration;
    }
}
