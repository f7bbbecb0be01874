/*
 * Sets up process-wide state once, when the app process starts and before any activity is created.
 * It builds the three typefaces other classes read from the static fields, then starts the
 * utility, networking, database and analytics libraries that screens and presenters use later.
 */
package com.wellelix.vmoiengs;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Handler;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.wellelix.vmoiengs.utils.FireDataManager;
import com.wellelix.vmoiengs.utils.SCStatistics;
import com.wellelix.vmoiengs.utils.UIUtils;

/**
 * The application: the three text weights MyFontTextView picks from, and the start-up of the
 * helpers and SDKs the screens use.
 */
public class AppManager extends Application {
    public static Typeface typeface35;
    public static Typeface typeface55;
    public static Typeface typeface85;

    @Override
    public void onCreate() {
        super.onCreate();
        // The three weights come from system font families: light at normal style, regular at
        // normal style, and regular at bold style.
        typeface35 = Typeface.create("sans-serif-light", Typeface.NORMAL);
        typeface55 = Typeface.create("sans-serif", Typeface.NORMAL);
        typeface85 = Typeface.create("sans-serif", Typeface.BOLD);
        Utils.init(this);
        // The Handler is created on the main thread, where onCreate runs, so it posts to the main
        // looper.
        UIUtils.getInstance(this, new Handler());
        OkGo.getInstance().init(this);
        FlowManager.init(this);
        FireDataManager.init(this, "YOUR_FIREDATA_APP_ID", "YOUR_FIREDATA_APP_KEY");
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(SCStatistics.SA_SERVER_URL));
    }
}
