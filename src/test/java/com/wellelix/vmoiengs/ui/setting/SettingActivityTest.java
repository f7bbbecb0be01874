/*
 * Tests the settings screen reached from the mine tab while signed out, and its version check
 * against the stub server. The first test fills the image disk cache with a known size, checks the
 * shown total, clears it through a confirm dialog, opens and closes the about dialog, and follows
 * the update offer to the market link. The second test changes the server's version numbers to get
 * the up-to-date dialog and then the forced-upgrade dialog. All dialogs are found through the
 * fragment manager by tag.
 */
package com.wellelix.vmoiengs.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class SettingActivityTest extends AppTestBase {

    private static DialogFragment dialog(SettingActivity setting, String tag) {
        // Null when no fragment with that tag is attached, which is how a closed dialog is
        // checked.
        return (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Asks the server for the version and waits for the dialog with the given tag. */
    private static View checkVersion(SettingActivity setting, String tag) {
        click(setting.findViewById(R.id.tv_setting_version));
        // The version reply arrives asynchronously, so the dialog is awaited rather than expected
        // right after the tap.
        waitUntil(tag, () -> dialog(setting, tag) != null);
        return dialog(setting, tag).getView();
    }

    @Test
    public void settingsOpenSignedOutClearCacheShowAboutAndOfferUpdate() throws Exception {
        // Glide is one per process: drop the one an earlier test made on its own cache folder.
        Glide.tearDown();
        // A 2 << 20 byte file (2,097,152 bytes) in Glide's disk cache folder is shown as "2MB".
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        Files.write(new File(cache, "a.0").toPath(), new byte[2 << 20]);
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_mine));
        // Signed out, the wallet entry opens login instead.
        click(main.findViewById(R.id.tv_my_wallet));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.tv_my_setting));
        SettingActivity setting = startedFrom(main, SettingActivity.class);
        assertEquals("2MB", text(setting, R.id.tv_setting_cache_total));

        click(setting.findViewById(R.id.ll_setting_cache));
        click(dialog(setting, "clean_cache").getView().findViewById(R.id.tv_dialog_right));
        // The shown total clears at once, while the file itself is deleted later, so its removal
        // is awaited.
        assertEquals("", text(setting, R.id.tv_setting_cache_total));
        waitUntil("the cleared cache", () -> !new File(cache, "a.0").exists());

        click(setting.findViewById(R.id.tv_setting_about));
        DialogFragment about = dialog(setting, "about_app");
        assertFalse(text(about.getView(), R.id.tv_app_content).isEmpty());
        click(about.getView().findViewById(R.id.ic_about_app_back));
        assertNull(dialog(setting, "about_app"));

        View update = checkVersion(setting, "update_version");
        // A newer server version offers an update whose title is the server's change log; its
        // button opens the store page for the app's package.
        assertEquals(server.state().version.log, text(update, R.id.tv_dialog_title));
        assertEquals("更新", text(update, R.id.tv_dialog_right));
        click(update.findViewById(R.id.tv_dialog_right));
        Intent market = shadowOf(setting).getNextStartedActivity();
        assertEquals("market://details?id=com.wellelix.vmoiengs", market.getDataString());
    }

    @Test
    public void versionCheckSaysLatestOrForcesTheUpgrade() {
        // With version code 0 the app counts as current: the check dialog appears, and closing it
        // opens no update dialog.
        server.state().version.code = 0;
        SettingActivity setting = launch(SettingActivity.class);
        View latest = checkVersion(setting, "check_version");
        click(latest.findViewById(R.id.tv_check_ok));
        assertNull(dialog(setting, "check_version"));
        assertNull(dialog(setting, "update_version"));

        // With these numbers the forced dialog appears, using its middle "升级" button, which opens
        // the same store link.
        server.state().version.code = 200;
        server.state().version.minCode = 100;
        View forced = checkVersion(setting, "super_update_version");
        assertEquals(View.VISIBLE, forced.findViewById(R.id.tv_dialog_middle).getVisibility());
        assertEquals("升级", text(forced, R.id.tv_dialog_middle));
        click(forced.findViewById(R.id.tv_dialog_middle));
        assertEquals("market://details?id=com.wellelix.vmoiengs", shadowOf(setting).getNextStartedActivity().getDataString());
    }
}
