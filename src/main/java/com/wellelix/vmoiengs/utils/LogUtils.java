/*
 * Small logging wrapper gated by a static debug flag that starts as true and is shared across the
 * app. Every i and d overload writes with Log.e, and the one-argument forms use the tag
 * "callback".
 */
package com.wellelix.vmoiengs.utils;

import android.util.Log;

public class LogUtils {
    private static boolean debug = true;
    private static String TAG = "callback";


    /**
     * set debug flag
     *
     * @param debug flag for debug
     */
    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }

    public static void i(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }

    public static void d(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }
}
