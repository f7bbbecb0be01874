/*
 * Checks what the main screen does when it starts: it refreshes tokens, shows a red dot on the
 * Mine tab when there are unread notices, and offers an update based on the stub server's version
 * record. The tests set local preferences and server state before launching, and then either wait
 * for one result or call `settle()` and check everything at once. The last test makes the chat
 * sign-in fail on every try and checks that the retries stop and the main looper goes idle.
 */
package com.wellelix.vmoiengs.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.SPUtils;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.LoginInfoBean;
import com.wellelix.vmoiengs.event.RefreshJMLoginEvent;
import com.wellelix.vmoiengs.ui.home.HomeTestBase;
import com.wellelix.vmoiengs.ui.login.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;

public class MainActivityTest extends HomeTestBase {

    @Test
    public void onStartShowsMineRedDotRefreshesTokenAndOffersUpdate() {
        LoginInfoBean before = signIn();
        String oldAccess = before.access_token, oldRefresh = before.refresh_token;
        MainActivity main = launch(MainActivity.class);
        State.User me = server.state().user(10001);
        // The refresh token changing is the sign that the refresh has answered; the stored pair
        // must then equal the server's new pair.
        waitUntil("the new tokens", () -> !oldRefresh.equals(LoginManager.getLoginInfo().refresh_token));
        assertEquals(me.access, LoginManager.getLoginInfo().access_token);
        assertEquals(me.refresh, LoginManager.getLoginInfo().refresh_token);
        assertNotEquals(oldAccess, me.access);
        waitUntil("the red dot", () -> main.findViewById(R.id.iv_main_mine_red).getVisibility() == View.VISIBLE);
        waitUntil("the update prompt", () -> main.getSupportFragmentManager().findFragmentByTag("update_version") != null);
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update_version")).getView();
        assertEquals(server.state().version.log, text(dialog, R.id.tv_dialog_title));
        // The right-hand button of the optional update dialog opens the store page for this
        // package.
        click(dialog.findViewById(R.id.tv_dialog_right));
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
    }

    @Test
    public void nothingNewStaleTokenAndForcedUpdate() {
        // Notices read after the newest one, a refresh token the server no longer knows, and an
        // app below the server's lowest version.
        SPUtils.getInstance("last_time").put("last_time", System.currentTimeMillis());
        LoginInfoBean login = signIn();
        login.refresh_token = "stale";
        LoginManager.setLoginInfo(login);
        String serverAccess = server.state().user(10001).access;
        // A `minCode` above the app's version brings up the forced dialog under
        // "super_update_version" instead of the optional one.
        server.state().version.minCode = 100;
        MainActivity main = launch(MainActivity.class);
        settle();
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("super_update_version")).getView();
        // The forced dialog hides the two-button row and offers a single middle button.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_dialog_select).getVisibility());
        assertEquals("升级", text(dialog, R.id.tv_dialog_middle));
        assertEquals(View.GONE, main.findViewById(R.id.iv_main_mine_red).getVisibility());
        // The stale refresh token is rejected, so the stored token stays as it was and the
        // server's access token is unchanged.
        assertEquals("stale", LoginManager.getLoginInfo().refresh_token);
        assertEquals(serverAccess, server.state().user(10001).access);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("update_version"));
    }

    @Test
    public void upToDateAndSignedOutShowsNoPrompt() {
        // A version code of 0 is never above the app's own version, so no update prompt is
        // expected.
        server.state().version.code = 0;
        MainActivity main = launch(MainActivity.class);
        settle();
        // Signed out it still asks for the notices to everyone (media_id 0): the seed has one.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_main_mine_red).getVisibility());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("update_version"));
        assertNull(LoginManager.getLoginInfo());
    }

    @Test
    public void aChatSignInThatKeepsFailingIsNotRetriedForever() {
        launch(MainActivity.class);
        settle();
        // The chat service already holds this name under another password, so it refuses every try.
        LoginInfoBean taken = new LoginInfoBean();
        taken.uid = "chat-name-taken";
        LoginManager.setLoginInfo(taken);
        JMessageClient.register(taken.uid, "another password", new BasicCallback() {
            @Override
            public void gotResult(int code, String message) {
            }
        });
        idle();
        // Posting the event starts a chat sign-in attempt, and each failure may queue another.
        EventBus.getDefault().post(new RefreshJMLoginEvent(0));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 20 tasks are run, so a chain of retries that reschedules itself without end
        // leaves the looper busy and fails the assertion.
        for (int task = 0; task < 20 && !looper.isIdle(); task++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
    }
}
