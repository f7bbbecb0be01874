/*
 * Sets up the Firedata analytics SDK and reads its device GUID; init turns debug output off and
 * enables crash reporting and foreground tracking on the given Application.
 */
package com.wellelix.vmoiengs.utils;

import android.app.Application;

import com.firedata.sdk.Firedata;
import com.firedata.sdk.Tracker;

public class FireDataManager {
    private static final String TAG = FireDataManager.class.getSimpleName();
    public static void init(Application application, String appid, String appKey) {

        Firedata.init(application,appid,appKey);
        Firedata.setDebug(false);
        Firedata.enableCrashReporting();
        //前台监控
        Firedata.enableForegroundTracking(application);
    }

    public static String getGuid() {
        String guid = "";

        try {
            guid = Tracker.getInstance().getGuidSync();

        } catch (Exception e) {
            guid = "";
        }
        com.blankj.utilcode.util.LogUtils.i(TAG,"guid"+guid);
        // An exception, a null or an empty result all fall back to "1", so callers always get a
        // non-empty string.
        if (guid == null || guid.equals("")) {
            guid = "1";
        }
        return guid;
    }
}
