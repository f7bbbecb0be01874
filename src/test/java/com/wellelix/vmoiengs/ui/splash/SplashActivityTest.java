/*
 * Tests the splash screen with the splash served by the stub server. When the banner shows, a
 * countdown label ticks once a second and main opens when it ends. Tapping skip opens main at once
 * and stops the countdown, and tapping the banner opens main with the linked article or web page
 * on top. With no splash, no items, or a null splash the banner stays hidden and main opens
 * straight away. Time is moved on with advance so the countdown can be checked step by step.
 */
package com.wellelix.vmoiengs.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.main.MainActivity;
import com.wellelix.vmoiengs.ui.web.WebViewActivity;

import org.junit.Test;

import stubserver.State;

public class SplashActivityTest extends AppTestBase {

    private SplashActivity splashShown() {
        SplashActivity splash = launch(SplashActivity.class);
        // A visible banner means the splash was fetched and has at least one item.
        waitUntil("the banner", () -> splash.findViewById(R.id.banner_splash).getVisibility() == View.VISIBLE);
        return splash;
    }

    private static String jumpText(SplashActivity splash) {
        return text(splash, R.id.tv_jump);
    }

    @Test
    public void imageSplashCountsDownThenOpensMain() {
        SplashActivity splash = splashShown();
        String first = jumpText(splash);
        assertTrue(first, first.matches("[1-3]s跳过"));
        advance(1000);
        // The leading digit drops by one each second: "3s跳过" becomes "2s跳过", since '3' - '1' gives
        // 2.
        assertEquals((first.charAt(0) - '1') + "s跳过", jumpText(splash));
        assertFalse(splash.isFinishing());
        // Advancing by the whole stay in seconds is enough to end the countdown whatever digit it
        // started on.
        advance(server.state().splash.stay * 1000L);
        assertTrue(splash.isFinishing());
        MainActivity main = startedFrom(splash, MainActivity.class);
        assertEquals("首页", text(main, R.id.tv_main_home));
    }

    @Test
    public void skipOpensMainAtOnceAndStopsTheCountdown() {
        SplashActivity splash = splashShown();
        click(splash.findViewById(R.id.tv_jump));
        assertTrue(splash.isFinishing());
        startedFrom(splash, MainActivity.class);
        String stopped = jumpText(splash);
        // Five more seconds would have ended any countdown, so a second start of main, or a
        // changed label, would show it kept running.
        advance(5000);
        assertNull("opened main twice", shadowOf(splash).getNextStartedActivity());
        assertEquals(stopped, jumpText(splash));
    }

    private void goesStraightOn() {
        SplashActivity splash = launch(SplashActivity.class);
        // Without a banner the screen finishes on its own; the wait ends once it is finishing.
        waitUntil("main", splash::isFinishing);
        assertEquals(View.GONE, splash.findViewById(R.id.banner_splash).getVisibility());
        startedFrom(splash, MainActivity.class);
    }

    @Test
    public void noSplashOrAFailedCallGoesStraightOn() {
        // Type 2, type 1 with no items, and a null splash each go straight to main.
        server.state().splash.type = 2;
        goesStraightOn();
        server.state().splash.type = 1;
        server.state().splash.items.clear();
        goesStraightOn();
        server.state().splash = null;
        goesStraightOn();
    }

    @Test
    public void tappedSplashOpensItsArticleOrWebPageAboveMain() {
        State.Splash sp = server.state().splash;
        State.SplashItem web = sp.items.get(0), article = sp.items.get(1);
        // Link type 2 opens a web page and link type 3 an article.
        assertEquals(2, web.linkType);
        assertEquals(3, article.linkType);
        for (State.SplashItem item : new State.SplashItem[]{article, web}) {
            sp.items.clear();
            // Each item is shown alone, so the banner's first page is that item.
            sp.items.add(item);
            SplashActivity splash = splashShown();
            // The banner's first child is its pager, whose first child is the page that gets
            // tapped.
            ViewGroup pager = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.banner_splash)).getChildAt(0);
            click(pager.getChildAt(0));
            assertTrue(splash.isFinishing());
            // Started together, the last one on top: the shadow hands out the top one first.
            Intent above = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            if (item == article) {
                assertEquals(ArticleInfoActivity.class.getName(), above.getComponent().getClassName());
                assertEquals("1001", above.getStringExtra("article_id"));
            } else {
                assertEquals(WebViewActivity.class.getName(), above.getComponent().getClassName());
                // The web address is built on the stub server's own base URL.
                assertEquals(server.url() + "/media/event.html", above.getStringExtra("web_url"));
            }
            advance(5000);
            // After the tap, the countdown must not start main a second time.
            assertNull("the countdown went on", shadowOf(splash).getNextStartedActivity());
        }
    }
}
