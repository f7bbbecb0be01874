/*
 * Robolectric tests of the profile editor MyInfoActivity. They edit every field, including an
 * avatar picked from the gallery and cropped, save, then check the stub server's user and the
 * values shown when the screen reopens. Other tests cover a name refused locally or by the server,
 * a profile under review being read-only, signing out (also after the server has already ended the
 * login), a profile that failed to load, and a camera result without a thumbnail. The tests drive
 * views through the activity's fields and deliver the gallery, crop and camera results themselves
 * through Robolectric shadows.
 */
package com.wellelix.vmoiengs.ui.myinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.login.AccountTestBase;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.main.MainActivity;
import com.wellelix.vmoiengs.ui.my.MyInfoManager;
import com.wellelix.vmoiengs.utils.UIUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import stubserver.State;

public class MyInfoActivityTest extends AccountTestBase {

    @Test
    public void editMyProfile() throws IOException {
        signIn();
        MainActivity main = openMine();
        MyInfoActivity info = openMyInfo(main);
        // Write permission is granted before the avatar tap, so the flow goes on to the gallery
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info.avatarImg);
        // The avatar source choice reuses the dialog tag "selector_sex"; its first option is the
        // gallery, as the ACTION_PICK check confirms.
        click(dialog(info, "selector_sex").findViewById(R.id.tv_select_1));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(info.getCacheDir(), "picked.jpg");
        // A real file with content is written so that the returned URI points at something
        // readable.
        write(picked, new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The crop app writes the cropped picture where it was asked to.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picked), crop.getData());
        byte[] cropped = {4, 5, 6, 7};
        // The crop output path comes from EXTRA_OUTPUT; cropped bytes that differ from the picked
        // ones prove the upload sends the cropped file.
        write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), cropped);
        // No result data is needed, because the cropped picture is already in the output file.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        State st = server.state();
        // The upload is asynchronous and ends with exactly one file stored on the server.
        waitUntil("the avatar upload", () -> st.files.size() == 1);
        assertArrayEquals(cropped, st.files.values().iterator().next());

        info.nameEdit.setText("海边的小海");
        click(info.llMyInfoSex);
        click(dialog(info, "selector_sex").findViewById(R.id.tv_select_2));
        info.desEdit.setText("拍海的人");
        click(info.llMyInfoArea);
        Dialog area = dialog(info, "area");
        // The area dialog has two levels, province then city, and choosing the city closes it.
        click(row(area.findViewById(R.id.rv_area), R.id.tv_area_name, "浙江"));
        click(row(area.findViewById(R.id.rv_area), R.id.tv_area_name, "宁波"));
        assertNull(dialog(info, "area"));
        click(info.llMyInfoAge);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 2 means March and the label reads 2001-03-04.
        date.updateDate(2001, 2, 4);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        info.mailEdit.setText("sea@example.com");
        assertEquals("女", info.sexTv.getText().toString());
        assertEquals("浙江 | 宁波", info.areaTv.getText().toString());
        assertEquals("2001-03-04", info.ageTv.getText().toString());
        click(info.tvMyInfoSave);
        // The screen finishes only once the server accepts the save.
        waitUntil("the save", info::isFinishing);
        assertEquals("提交成功请等待审核", lastToast());

        State.User me = st.user(10001);
        assertEquals("海边的小海", me.name);
        // The stored icon is the server URL followed by the uploaded file's key.
        assertEquals(server.url() + st.files.keySet().iterator().next(), me.icon);
        assertEquals("f", me.sex);
        assertEquals("拍海的人", me.describe);
        assertEquals("浙江 | 宁波", me.address);
        // The birth value is stored in a form that getBirthTimeStr turns back into the chosen
        // date.
        assertEquals("2001-03-04", UIUtils.getBirthTimeStr(me.birth));
        assertEquals("sea@example.com", me.email);
        waitUntil("the new name on the Mine tab", () -> text(main, R.id.tv_my_name).equals("海边的小海"));
        // Reopening loads the profile from the server again, so every value below completes the
        // round trip.
        MyInfoActivity again = openMyInfo(main);
        assertEquals("海边的小海", again.nameEdit.getText().toString());
        assertEquals("女", again.sexTv.getText().toString());
        assertEquals("拍海的人", again.desEdit.getText().toString());
        assertEquals("浙江 | 宁波", again.areaTv.getText().toString());
        assertEquals("2001-03-04", again.ageTv.getText().toString());
        assertEquals("sea@example.com", again.mailEdit.getText().toString());
    }

    @Test
    public void aNameTooShortOrTakenIsRefusedAndLeavingAsksFirst() {
        signIn();
        MyInfoActivity info = openMyInfo(openMine());
        info.nameEdit.setText("海");
        click(info.tvMyInfoSave);
        // A one-character name is refused locally, with no server call.
        assertEquals("昵称最少2个字", lastToast());
        info.nameEdit.setText("阿木");
        click(info.tvMyInfoSave);
        // "阿木" belongs to another seeded user, so the server refuses the name and the screen stays
        // open.
        waitUntil("the server's answer", () -> "该昵称已被使用".equals(lastToast()));
        assertFalse(info.isFinishing());
        assertEquals("小海", server.state().user(10001).name);
        click(info.ivMyInfoBack);
        // Leaving with unsaved edits asks first; the confirmation dialog uses the tag
        // "search_follow".
        Dialog ask = dialog(info, "search_follow");
        assertEquals("确定要放弃更新资料么？", ((TextView) ask.findViewById(R.id.tv_dialog_title)).getText().toString());
        click(ask.findViewById(R.id.tv_dialog_right));
        assertTrue(info.isFinishing());
    }

    @Test
    public void aProfileUnderReviewShowsItsPendingValuesAndCannotBeEdited() {
        State.User me = server.state().user(10001);
        State.User pending = new State.User();
        pending.name = "审核中的名字";
        pending.icon = me.icon;
        pending.sex = "f";
        pending.describe = "待审核的简介";
        pending.address = "四川 成都";
        pending.email = "review@example.com";
        pending.birth = me.birth;
        // The pending values are set before signIn, so the first load already sees the profile
        // under review.
        me.status = 0;
        me.pending = pending;
        signIn();
        MyInfoActivity info = openMyInfo(openMine());
        assertEquals("审核中的名字", info.nameEdit.getText().toString());
        assertEquals("女", info.sexTv.getText().toString());
        assertEquals("待审核的简介", info.desEdit.getText().toString());
        // The pending address, separated by a space, is shown with " | " between its parts.
        assertEquals("四川 | 成都", info.areaTv.getText().toString());
        assertEquals("review@example.com", info.mailEdit.getText().toString());
        assertEquals(View.VISIBLE, info.ivMyInfoType.getVisibility());
        // Under review the fields are locked: the name cannot take focus, the sex selector does
        // not open and save neither finishes nor changes the stored name.
        assertFalse(info.nameEdit.isFocusable());
        click(info.llMyInfoSex);
        assertNull(dialog(info, "selector_sex"));
        click(info.tvMyInfoSave);
        assertFalse(info.isFinishing());
        assertEquals("小海", me.name);
    }

    @Test
    public void signOut() {
        signIn();
        MainActivity main = openMine();
        MyInfoActivity info = openMyInfo(main);
        // Cancelled first: still signed in.
        click(info.tvMyInfoLogout);
        // The left button cancels the sign-out and leaves the login in place.
        click(dialog(info, "search_follow").findViewById(R.id.tv_dialog_left));
        assertNotNull(LoginManager.getLoginInfo());
        click(info.tvMyInfoLogout);
        click(dialog(info, "search_follow").findViewById(R.id.tv_dialog_right));
        waitUntil("the sign-out", info::isFinishing);
        // The sign-out ends the login on the server as well as clearing the local login and cached
        // profile.
        assertNull(server.state().user(10001).access);
        assertNull(LoginManager.getLoginInfo());
        assertNull(MyInfoManager.getMyInfo());
        assertEquals("", text(main, R.id.tv_my_name));
        click(main.findViewById(R.id.iv_my_avatar));
        startedFrom(main, LoginActivity.class);

        // A login the server has already ended is still cleared here.
        signIn();
        info = openMyInfo(openMine());
        // The server's login is ended beforehand, yet the local sign-out still completes.
        server.state().user(10001).access = null;
        click(info.tvMyInfoLogout);
        click(dialog(info, "search_follow").findViewById(R.id.tv_dialog_right));
        waitUntil("the sign-out", info::isFinishing);
        assertNull(LoginManager.getLoginInfo());
    }

    @Test
    public void aProfileThatFailedToLoadTakesEditsWithoutCrashing() {
        signIn();
        // Removing the account makes the profile load fail.
        server.state().users.remove(server.state().user(10001));
        MyInfoActivity info = launch(MyInfoActivity.class);
        // Settling lets the failed load finish before the edits are typed.
        settle();
        info.nameEdit.setText("新名字");
        info.desEdit.setText("简介");
        info.mailEdit.setText("me@example.com");
        click(info.llMyInfoSex);
        // With no profile loaded the sex selector does not open, and the screen stays open.
        assertNull(dialog(info, "selector_sex"));
        assertFalse(info.isFinishing());
    }

    @Test
    public void aCameraAnswerWithoutAThumbnailGoesToCropping() {
        signIn();
        MyInfoActivity info = openMyInfo(openMine());
        // Starting the camera itself fails under Robolectric (its file URI), so its answer is delivered directly.
        info.onActivityResult(MyInfoActivity.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertNotNull(crop);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
    }

    private static void write(File file, byte[] data) throws IOException {
        // Parent directories are created first; try-with-resources closes the stream even when the
        // write fails.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
