/*
 * Robolectric tests for changing a password by SMS code. The flow runs: request a code, which
 * starts a countdown on the button; enter the code; press next; then set the new password in a
 * dialog tagged "change_pwd". The stub server issues codes per phone and purpose, and the tests
 * read them back from its State. The tests check the success path, wrong codes refused locally and
 * by the server, an expired session during the final step, and accounts without a phone number
 * being turned away.
 */
package com.wellelix.vmoiengs.ui.changepwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.login.AccountTestBase;
import com.wellelix.vmoiengs.ui.main.MainActivity;
import com.wellelix.vmoiengs.ui.myinfo.MyInfoActivity;

import org.junit.Test;

import stubserver.State;

public class ChangePwdActivityTest extends AccountTestBase {

    @Test
    public void changePasswordWithAVerifyCode() {
        signIn();
        MyInfoActivity info = openMyInfo(openMine());
        click(info.findViewById(R.id.ll_my_info_change_pwd));
        ChangePwdActivity change = startedFrom(info, ChangePwdActivity.class);
        assertEquals(PHONE, change.phoneNumTv.getText().toString());
        click(change.codeBtn);
        // While the countdown runs, the button text ends with "S" and the button stops being
        // clickable.
        waitUntil("the countdown", () -> change.codeBtn.getText().toString().endsWith("S"));
        assertFalse(change.codeBtn.isClickable());
        // The test asks the stub server for the code it issued for the "modify_pwd" purpose, so it
        // never has to guess the code.
        change.codeEdit.setText(server.verifyCode(PHONE, "modify_pwd"));
        click(change.findViewById(R.id.tv_change_pwd_next));
        waitUntil("the password dialog", () -> dialog(change, "change_pwd") != null);
        setPassword(change, "change_pwd", "changed1");
        waitUntil("the change", change::isFinishing);
        assertEquals("changed1", server.state().user(10001).pwd);
    }

    @Test
    public void wrongCodesAreRefusedAndOnlyPhoneAccountsChangeHere() {
        signIn();
        ChangePwdActivity change = launch(ChangePwdActivity.class);
        // A five-digit code is refused with a toast asserted right after the click, with no wait.
        change.codeEdit.setText("12345");
        click(change.findViewById(R.id.tv_change_pwd_next));
        assertEquals("请输入正确的验证码", lastToast());
        click(change.codeBtn);
        waitUntil("the countdown", () -> change.codeBtn.getText().toString().endsWith("S"));
        State.Code first = server.state().codes.get(PHONE + "|modify_pwd");
        String code = first.code;
        // Picks a six-digit code that surely differs from the issued one. If the issued code is
        // "000000", the test sends "000001", and otherwise "000000".
        change.codeEdit.setText(code.equals("000000") ? "000001" : "000000");
        click(change.findViewById(R.id.tv_change_pwd_next));
        waitUntil("the server's answer", () -> "验证码错误".equals(lastToast()));
        // The wrong code must not open the password dialog.
        assertNull(dialog(change, "change_pwd"));
        // After 60 seconds of advanced time the countdown ends and the button reads its initial
        // label again.
        advance(60000);
        assertEquals("获取验证码", change.codeBtn.getText().toString());
        click(change.codeBtn);
        // The new code is detected by comparing object identity with the first Code entry, since a
        // reissued code could carry the same digits.
        waitUntil("a new code", () -> server.state().codes.get(PHONE + "|modify_pwd") != first);
        // The right code, but the server has ended the login meanwhile: the dialog stays for a retry.
        change.codeEdit.setText(server.verifyCode(PHONE, "modify_pwd"));
        click(change.findViewById(R.id.tv_change_pwd_next));
        waitUntil("the password dialog", () -> dialog(change, "change_pwd") != null);
        // Clearing the user's access on the server ends the session after the dialog is shown, so
        // only the final save is refused.
        server.state().user(10001).access = null;
        setPassword(change, "change_pwd", "changed1");
        waitUntil("the server's answer", () -> "登录已失效，请重新登录".equals(lastToast()));
        // The dialog's OK button is clickable again, so the user can retry, and the stored
        // password is unchanged.
        assertTrue(dialog(change, "change_pwd").findViewById(R.id.tv_setting_pwd_ok).isClickable());
        assertEquals(PASSWORD, server.state().user(10001).pwd);

        // An account without a phone number (signed in elsewhere) changes its password there.
        server.state().user(10001).mobile = "";
        MyInfoActivity info = openMyInfo(openMine());
        click(info.findViewById(R.id.ll_my_info_change_pwd));
        assertEquals("请到第三方登录平台修改密码", lastToast());
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
