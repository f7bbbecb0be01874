/*
 * Static helpers for UI work: posting runnables and toasts through one shared Handler, showing and
 * hiding the soft keyboard, rejecting repeated clicks, and turning times, counts, money and follow
 * states into display strings or drawable ids. getInstance stores the Context and Handler in
 * static fields the first time it gets both non-null. post, postDelayed, removeCallbacks and every
 * toast method read those fields, so getInstance must succeed before any of them runs. Apart from
 * those fields, the only state is isFastClick's last accepted click time and the login data that
 * the follow helpers read through LoginManager.
 */
package com.wellelix.vmoiengs.utils;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.login.LoginManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * UI工具类
 */
public class UIUtils {
    private static UIUtils instance;
    private static Context context;
    private static Handler handler;

    private static final String TAG = "UIUtils";
    /**
     * Time in milliseconds of the last click that isFastClick let through; it starts at 0, so the
     * first click is accepted.
     */
    private static long lastClickTime;

    /**
     * 此类无法被实例化
     */
    private UIUtils(Context context, Handler handler) {
        UIUtils.context = context;
        UIUtils.handler = handler;
    }

    /**
     * 初始化要调用的方法
     */
    public static UIUtils getInstance(Context context, Handler handler) {
        // A null argument logs and returns null without storing anything, so a later call with
        // both values can still set the fields.
        if (context == null) {
            Log.e(TAG, "Context is null", new NullPointerException());
            return null;
        }
        if (handler == null) {
            Log.e(TAG, "Handler is null", new NullPointerException());
            return null;
        }
        // Only the first successful call stores its Context and Handler; later calls return the
        // same instance and their arguments are ignored.
        if (instance == null) {
            instance = new UIUtils(context, handler);
        }
        return instance;
    }

    /**
     * @return 上下文
     */
    private static Context getContext() {
        if (context == null) {
            Log.e(TAG, "UIUtils cannot be instantiated", new UnsupportedOperationException());
        }
        return context;
    }

    /**
     * @return 主线程的Handler
     */
    private static Handler getHandler() {
        if (handler == null) {
            Log.e(TAG, "UIUtils cannot be instantiated", new UnsupportedOperationException());
        }
        return handler;
    }

    /**
     * 简单处理Handler多和方法
     *
     * @param r Runnable
     */
    public static boolean post(Runnable r) {
        // getHandler only logs and returns null when no Handler is stored yet, so this call then
        // throws NullPointerException.
        return getHandler().post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return getHandler().postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        getHandler().removeCallbacks(r);
    }

    /**
     * 统一管理弹出显示的Toast信息
     */
    public static void showToast(@NonNull final CharSequence msg) {
        // The Toast is built and shown inside the posted runnable, so it runs on the handler's
        // thread whatever thread calls this.
        post(() -> Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(@StringRes final int resId) {
        // The text is resolved on the handler's thread and then passed to the CharSequence
        // overload, which posts again, so the toast appears after two handler turns.
        post(() -> showToast(getContext().getResources().getText(resId)));
    }

    public static void showToastLong(@NonNull final CharSequence msg) {
        post(() -> Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show());
    }

    public static void showToastLong(@StringRes final int resId) {
        post(() -> showToastLong(getContext().getResources().getText(resId)));
    }

    /**
     * 弹出软盘
     */
    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软盘
     */
    public static void hideKeyboard(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是快速点击
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A click within 1000 ms of the last accepted one returns true and leaves lastClickTime
        // unchanged, so the window counts from the accepted click: clicks at t, t+600 and t+1100
        // ms give false, true, false.
        if (time - lastClickTime < 1000) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * 判断list是否为空
     */
    public static boolean listIsEmpty(List list) {
        return (list == null || list.isEmpty());
    }

    /**
     * 获取X分X秒的时间格式
     */
    public static String getVideoLength(long time) {
        // Prints the minutes, then appends the tens and units digits of the seconds one by one, so
        // 125 gives 2:05; minutes are not wrapped at 60.
        return time / 60 + ":" + time % 60 / 10 + time % 10;
    }

    public static String getLiveLength(long time) {
        // Same digit split with quote marks as separators: 125 gives 2'05''.
        return time / 60 + "'" + time % 60 / 10 + time % 10 + "''";
    }

    /**
     * 获取X时X分的格式
     */
    public static String getPublishTime(long publishTime) {
        SimpleDateFormat hours = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat days = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        // Both times are formatted to the day in the default time zone and compared as strings, so
        // a time from today shows as HH:mm and any other day shows as the full date.
        if (days.format(new Date(publishTime)).equals(days.format(new Date(System.currentTimeMillis())))) {
            return hours.format(new Date(publishTime));
        } else {
            return days.format(new Date(publishTime));
        }
    }

    /**
     * 获取完整日期时间,包括时分
     */
    public static String getPublishTimeAll(long publishTime) {
        SimpleDateFormat days = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault());
        return days.format(new Date(publishTime));
    }

    /**
     * 获取历史时间
     *
     * @param watchLaterTime 要格式化的时间
     */
    public static String getHistoryTime(long watchLaterTime) {
        SimpleDateFormat days = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        if (days.format(new Date(watchLaterTime)).equals(days.format(new Date(System.currentTimeMillis())))) {
            return "今天";
        } else {
            return days.format(new Date(watchLaterTime));
        }
    }

    public static String getStartTime(long startTime) {
        SimpleDateFormat days = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
        return days.format(new Date(startTime));
    }

    /**
     * 获取生日数据
     *
     * @param birthTimeLong 生日毫秒值
     * @return 返回生日日期字符
     */

    public static String getBirthTimeStr(Long birthTimeLong) {
        // A null value gives an empty string rather than a date.
        if (birthTimeLong == null) return "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String birthTimeStr = simpleDateFormat.format(new Date(birthTimeLong));
        return birthTimeStr;
    }

    /**
     * 转化生日字符串为毫秒
     *
     * @param birthTimeStr 生日字符串
     * @return 生日毫秒值
     */
    public static Long getBirthTimeLong(String birthTimeStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Long birthTimeLong = null;
        try {
            // A string that does not match yyyy-MM-dd is caught and logged, and null is returned.
            birthTimeLong = simpleDateFormat.parse(birthTimeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return birthTimeLong;
    }

    public static int getPlayLength(String totalLength) {
        int playLength;
        // Expects m:s or h:m:s with integer parts: 3:20 gives 200 seconds and 1:02:03 gives 3723.
        String[] len = totalLength.split(":");
        if (len.length == 2) {
            playLength = Integer.valueOf(len[0]) * 60 + Integer.valueOf(len[1]);
        } else {
            playLength = Integer.valueOf(len[0]) * 60 * 60 + Integer.valueOf(len[1]) * 60 + Integer.valueOf(len[2]);
        }
        return playLength;
    }

    /**
     * 大整数格式化,以万或亿为单位:1.9万
     */
    public static String getPvNum(long pv) {
        DecimalFormat decimalFormat;
        if (pv < 0) {
            return "0";
        } else if (pv < 10000) {
            return Long.toString(pv);
        } else if (pv < 100000 * 1000) {  // 不足1亿的按照1万为单位计算
            decimalFormat = new DecimalFormat(".0");
            decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
            // Divided and rounded to one decimal with HALF_DOWN: 19000 gives 1.9 and 12345 gives
            // 1.2, each followed by the ten-thousand unit.
            return decimalFormat.format((float) pv / 10000.0) + "万";
        } else {   //大于1亿的换成单位就是亿
            decimalFormat = new DecimalFormat(".0");
            decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
            return decimalFormat.format((float) pv / 100000000.0) + "亿";
        }
    }

    /**
     * 分格式化为元
     */
    public static String getMoney(long money) {
        DecimalFormat dFormat = new DecimalFormat(".00");
        // The .00 pattern prints no integer digit for values below 1, which is why amounts under
        // 100 get a leading 0: 5 gives 0.05, while 250 gives 2.50.
        dFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        if (money == 0) {
            return "0.00";
        } else if (money < 100) {
            return "0" + dFormat.format(money / 100.0);
        } else {
            return dFormat.format(money / 100.0);
        }
    }

    public static int getVipAuthorFollow(long foreignId, int state) {
        // Without login data ic_follow_ing is returned; when foreignId matches the user's media_id
        // as text, shape_empty is returned.
        if (LoginManager.getLoginInfo() == null) {
            return R.drawable.ic_follow_ing;
        }
        if (LoginManager.getLoginInfo().media_id.equals("" + foreignId)) {
            return R.drawable.shape_empty;
        }

        // In this method state 0 maps to ic_follow_ing, 1 to ic_follow_ed and 3 to ic_follow_both;
        // any other value gives shape_empty.
        if (state == 0) {
            return R.drawable.ic_follow_ing;
        } else if (state == 1) {
            return R.drawable.ic_follow_ed;
        } else if (state == 3) {
            return R.drawable.ic_follow_both;
        }
        return R.drawable.shape_empty;
    }

    public static int getAuthorFollow(long foreignId, int state) {
        if (LoginManager.getLoginInfo() == null) {
            return R.drawable.ic_follow_ing;
        }
        // The own-id check here compares numbers through getMyMediaId rather than the media_id
        // string.
        if (LoginManager.getMyMediaId() == foreignId) {
            return R.drawable.shape_empty;
        }
        // The mapping is not the same as in getVipAuthorFollow: 0 gives ic_follow_ed, 1 gives
        // ic_follow_ing and 2 gives ic_follow_both.
        switch (state) {
            case 0:
                return R.drawable.ic_follow_ed;
            case 1:
                return R.drawable.ic_follow_ing;
            case 2:
                return R.drawable.ic_follow_both;
            default:
                return R.drawable.shape_empty;
        }
    }

    /**
     * 获取用户认证类型
     *
     * @param authorTag 认证类型
     * @return 认证图标
     */
    public static int getAuthorTag(int authorTag) {
        if (authorTag == 1) {
            return R.drawable.ic_article_user_v;
        } else if (authorTag == 2) {
            return R.drawable.ic_article_user_s;
        }
        return R.drawable.shape_empty;
    }

    /**
     * 获取关注状态对应的文字信息
     *
     * @param state 关注状态
     * @return 文字信息
     */
    public static String getFollowRelation(int state) {
        // States 0 and 2 map to the followed and mutual labels; 1 and every other value fall
        // through to the follow prompt.
        if (state == 0) {
            return "已关注";
        } else if (state == 2) {
            return "互相关注";
        } else {
            return "+关注";
        }
    }
}
