/*
 * Robolectric tests of the Mine tab in MainActivity. Signed out, each entry except settings starts
 * the login screen. Signed in, the tab shows the account's name, lights its red dot and message
 * entry from the stub server's news, and starts each entry's screen. The tests also cover the
 * per-kind news flags sent to the message centre, a banned account being signed out and an
 * overseas area. Each test sets up its state before calling mineTab, because the tab reads that
 * state while it loads.
 */
package com.wellelix.vmoiengs.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.collect.CollectActivity;
import com.wellelix.vmoiengs.ui.history.HistoryActivity;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.main.MainActivity;
import com.wellelix.vmoiengs.ui.msg.MsgActivity;
import com.wellelix.vmoiengs.ui.myfollow.MyFollowActivity;
import com.wellelix.vmoiengs.ui.myinfo.MyInfoActivity;
import com.wellelix.vmoiengs.ui.myvideo.MyVideoActivity;
import com.wellelix.vmoiengs.ui.setting.SettingActivity;
import com.wellelix.vmoiengs.ui.wallet.WalletActivity;

import org.junit.Test;

public class MyFragmentTest extends MineTestBase {
    /**
     * Entries that need an account; the settings entry is left out because it opens without one.
     */
    private static final int[] NEED_LOGIN = {R.id.iv_my_avatar, R.id.tv_my_name, R.id.tv_my_follow, R.id.tv_my_collect,
            R.id.tv_my_history, R.id.tv_my_video, R.id.tv_my_msg, R.id.tv_my_wallet};

    @Test
    public void signedOutEveryEntryButSettingsAsksToSignInThenTheTabShowsMe() {
        MainActivity main = mineTab();
        for (int entry : NEED_LOGIN) {
            click(main.findViewById(entry));
            // getNextStartedActivity consumes each intent, so every tap is checked against its own
            // started screen.
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        open(main, R.id.tv_my_setting, SettingActivity.class);
        TextView name = main.findViewById(R.id.tv_my_name);
        // With no account the name is empty and the message entry is not selected.
        assertEquals("", name.getText().toString());
        assertFalse(main.findViewById(R.id.tv_my_msg).isSelected());
        // Signing in through the login screen that the collect entry starts.
        LoginActivity login = open(main, R.id.tv_my_collect, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(PASSWORD);
        click(login.findViewById(R.id.tv_login_login));
        // The name fills in asynchronously, which shows the tab refreshes after login without
        // being relaunched.
        waitUntil("my name", () -> name.getText().length() > 0);
        assertTrue(login.isFinishing());
        assertEquals(server.state().user(ME).name, name.getText().toString());
        waitUntil("the red dots", () -> main.findViewById(R.id.iv_main_mine_red).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.tv_my_msg).isSelected());
        // Once signed in, the collect entry opens its own screen instead of login.
        open(main, R.id.tv_my_collect, CollectActivity.class);
    }

    @Test
    public void signedInShowsMeAndTheRedDotsAndOpensEachEntry() {
        signIn();
        MainActivity main = mineTab();
        TextView name = main.findViewById(R.id.tv_my_name);
        waitUntil("my name", () -> name.getText().length() > 0);
        assertEquals(server.state().user(ME).name, name.getText().toString());
        // Notices, comments and likes are all new for the seed account.
        waitUntil("the red dots", () -> main.findViewById(R.id.iv_main_mine_red).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.tv_my_msg).isSelected());
        open(main, R.id.iv_my_avatar, MyInfoActivity.class);
        click(main.findViewById(R.id.tv_my_follow));
        // The follow entry passes the account's id as a long, FOLLOW_MEDIA_ID.
        assertEquals(ME, shadowOf(main).getNextStartedActivity().getLongExtra(MyFollowActivity.FOLLOW_MEDIA_ID, 0));
        open(main, R.id.tv_my_collect, CollectActivity.class);
        open(main, R.id.tv_my_history, HistoryActivity.class);
        open(main, R.id.tv_my_video, MyVideoActivity.class);
        click(main.findViewById(R.id.tv_my_msg));
        Intent msg = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), msg.getComponent().getClassName());
        // All three flags are true because everything is new for the seed account.
        assertTrue(msg.getBooleanExtra(MsgActivity.SYS_MSG_FLAG, false));
        assertTrue(msg.getBooleanExtra(MsgActivity.COMMENT_MSG_FLAG, false));
        assertTrue(msg.getBooleanExtra(MsgActivity.LIKE_MSG_FLAG, false));
        open(main, R.id.tv_my_wallet, WalletActivity.class);
        open(main, R.id.tv_my_setting, SettingActivity.class);
    }

    @Test
    public void eachRedDotFollowsItsOwnNews() {
        signIn();
        // Notices read after the newest one and comments seen: only the likes are new.
        SPUtils.getInstance("last_time").put("last_time", System.currentTimeMillis());
        server.state().user(ME).commentSeen = System.currentTimeMillis();
        MainActivity main = mineTab();
        waitUntil("the message entry lit", () -> main.findViewById(R.id.tv_my_msg).isSelected());
        // Idling lets every pending check finish, so the GONE red dot below is a settled result
        // and not one still loading.
        idle();
        // The tab's red dot stays off while only likes are new, even though the message entry is
        // lit.
        assertEquals(View.GONE, main.findViewById(R.id.iv_main_mine_red).getVisibility());
        click(main.findViewById(R.id.tv_my_msg));
        Intent msg = shadowOf(main).getNextStartedActivity();
        // Defaults of true are used, so a missing extra fails instead of passing as false.
        assertFalse(msg.getBooleanExtra(MsgActivity.SYS_MSG_FLAG, true));
        assertFalse(msg.getBooleanExtra(MsgActivity.COMMENT_MSG_FLAG, true));
        assertTrue(msg.getBooleanExtra(MsgActivity.LIKE_MSG_FLAG, false));
    }

    @Test
    public void aBannedAccountIsSignedOutOnTheTab() {
        signIn();
        // With the server's status set to 2, loading the tab signs the account out.
        server.state().user(ME).status = 2;
        MainActivity main = mineTab();
        waitUntil("the sign-out", () -> LoginManager.getLoginInfo() == null);
        // The cached profile is cleared along with the login.
        assertNull(MyInfoManager.getMyInfo());
        assertEquals("", text(main, R.id.tv_my_name));
        // Entries ask for login again after the forced sign-out.
        open(main, R.id.tv_my_follow, LoginActivity.class);
    }

    @Test
    public void anOverseasAreaWithoutACountryStillShowsMe() {
        signIn();
        // The address has no separator, and the tab stores it as it is without failing to show the
        // name.
        server.state().user(ME).address = "海外";
        MainActivity main = mineTab();
        waitUntil("my area stored", () -> "海外".equals(MyInfoManager.getMyInfo().authorArea));
        assertEquals(server.state().user(ME).name, text(main, R.id.tv_my_name));
    }
}
