/*
 * Stand-in for the Firedata analytics SDK (proprietary, not served), written from the app's calls.
 * Analytics is not rebuilt: init keeps the context so that Tracker can hand out the device id.
 */
package com.firedata.sdk;

import android.app.Application;

public class Firedata {
    static Application application;

    public static void init(Application app, String appId, String appKey) {
        application = app;
    }

    public static void setDebug(boolean debug) {
    }

    public static void enableCrashReporting() {
    }

    public static void enableForegroundTracking(Application app) {
    }
}
