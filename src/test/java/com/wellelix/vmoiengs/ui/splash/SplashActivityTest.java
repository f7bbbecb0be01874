package com.wellelix.vmoiengs.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.main.MainActivity;

import org.junit.Test;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void imageSplashCountsDownThenOpensMain() {
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil("the banner", () -> splash.findViewById(R.id.banner_splash).getVisibility() == View.VISIBLE);
        advance(server.state().splash.stay * 1000L + 100);
        assertTrue(splash.isFinishing());
        MainActivity main = startedFrom(splash, MainActivity.class);
        assertEquals("首页", ((android.widget.TextView) main.findViewById(R.id.tv_main_home)).getText().toString());
    }
}
