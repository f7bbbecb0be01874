/*
 * Walks the account flows of RegisterActivity against the stub server: registering a new number,
 * the errors met on the way, and resetting a forgotten password before signing in with it. Each
 * flow enters a phone and waits for the verify_code dialog. It types the code the server issued
 * for that phone and purpose, then sets a password in the setting_pwd dialog. The code and
 * password helpers, dialog(), PHONE and PASSWORD are inherited from AccountTestBase.
 */
package com.wellelix.vmoiengs.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.login.AccountTestBase;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.main.MainActivity;

import org.junit.Test;

import stubserver.State;

public class RegisterActivityTest extends AccountTestBase {
    /**
     * A number no fixture user has, so registering succeeds and the password reset reports it
     * unregistered.
     */
    private static final String NEW_PHONE = "13900000009";

    /**
     * Registration must leave a server user with the new number and password, and a login uid that
     * matches it. The Mine tab then shows that user's name. The tip screen's back button finishes
     * it and leaves the main screen on Home.
     */
    @Test
    public void registerWithAVerifyCodeThenGoHome() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.iv_my_avatar));
        LoginActivity login = startedFrom(main, LoginActivity.class);
        click(login.findViewById(R.id.tv_login_register));
        RegisterActivity register = startedFrom(login, RegisterActivity.class);
        assertEquals("注册", register.titleTv.getText().toString());
        register.phoneEdit.setText(NEW_PHONE);
        click(register.tvRegisterOk);
        waitUntil("the code dialog", () -> dialog(register, "verify_code") != null);
        typeCode(register, server.verifyCode(NEW_PHONE, "register"));
        waitUntil("the password dialog", () -> dialog(register, "setting_pwd") != null);
        setPassword(register, "setting_pwd", "secret1");
        waitUntil("the registration", register::isFinishing);

        State.User me = server.state().users.stream().filter(u -> NEW_PHONE.equals(u.mobile)).findFirst().get();
        assertEquals("secret1", me.pwd);
        assertEquals(me.uid, LoginManager.getLoginInfo().uid);
        waitUntil("my name on the Mine tab", () -> text(main, R.id.tv_my_name).equals(me.name));
        RegisterTipActivity tip = startedFrom(register, RegisterTipActivity.class);
        click(tip.tvTipBack);
        assertTrue(tip.isFinishing());
        assertTrue(main.findViewById(R.id.tv_main_home).isSelected());
        assertFalse(main.findViewById(R.id.tv_main_mine).isSelected());
    }

    @Test
    public void registerShowsWhatIsWrongAndCompleteMyProfileOpensMine() {
        MainActivity main = launch(MainActivity.class);
        // Launches the register screen directly with the register type, outside the login path.
        RegisterActivity register = launch(RegisterActivity.class, new Intent().putExtra(RegisterActivity.INTO_TYPE, RegisterActivity.TYPE_REGISTER));
        click(register.tvRegisterOk);
        assertEquals("请输入手机号", lastToast());
        register.phoneEdit.setText(PHONE);
        click(register.tvRegisterOk);
        // The already registered PHONE is refused by the server, and the button is clickable again
        // so the user can retry.
        waitUntil("the server's answer", () -> "该手机号已注册".equals(lastToast()));
        assertTrue(register.tvRegisterOk.isClickable());

        register.phoneEdit.setText(NEW_PHONE);
        click(register.tvRegisterOk);
        waitUntil("the code dialog", () -> dialog(register, "verify_code") != null);
        String code = server.verifyCode(NEW_PHONE, "register");
        // Picks whichever of 000000 and 000001 differs from the issued code, so the test never
        // types the right code by chance.
        typeCode(register, code.equals("000000") ? "000001" : "000000");
        waitUntil("the server's answer", () -> "验证码错误".equals(lastToast()));
        EditText first = dialog(register, "verify_code").findViewById(R.id.et_verify_code_1);
        // After a wrong code the first box is cleared and enabled again for a new attempt.
        assertEquals("", first.getText().toString());
        assertTrue(first.isEnabled());

        typeCode(register, code);
        waitUntil("the password dialog", () -> dialog(register, "setting_pwd") != null);
        // Once the code is accepted its dialog is gone and only the password dialog remains.
        assertNull(dialog(register, "verify_code"));
        // Five characters are refused with a toast and six are accepted; the tip screen's profile
        // button then selects Mine.
        setPassword(register, "setting_pwd", "12345");
        assertEquals("密码设置不足6位", lastToast());
        setPassword(register, "setting_pwd", "123456");
        waitUntil("the registration", register::isFinishing);
        RegisterTipActivity tip = startedFrom(register, RegisterTipActivity.class);
        click(tip.tvTipSettingMy);
        assertTrue(main.findViewById(R.id.tv_main_mine).isSelected());
    }

    /**
     * The reset path uses the retrieve_pwd code purpose and refuses the unknown number. After the
     * reset, user 10001 holds the new password and nobody is signed in. The old PASSWORD is then
     * refused, and the new one signs in as u10001 and stores an access value.
     */
    @Test
    public void findAForgottenPasswordThenSignInWithIt() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.iv_my_avatar));
        LoginActivity login = startedFrom(main, LoginActivity.class);
        click(login.findViewById(R.id.tv_login_find_pwd));
        RegisterActivity find = startedFrom(login, RegisterActivity.class);
        assertEquals("找回密码", find.titleTv.getText().toString());
        find.phoneEdit.setText(NEW_PHONE);
        click(find.tvRegisterOk);
        waitUntil("the server's answer", () -> "该手机号未注册".equals(lastToast()));
        find.phoneEdit.setText(PHONE);
        click(find.tvRegisterOk);
        waitUntil("the code dialog", () -> dialog(find, "verify_code") != null);
        typeCode(find, server.verifyCode(PHONE, "retrieve_pwd"));
        waitUntil("the password dialog", () -> dialog(find, "setting_pwd") != null);
        setPassword(find, "setting_pwd", "newpass");
        waitUntil("the reset", find::isFinishing);
        assertEquals("密码重置成功，请登录", lastToast());
        assertEquals("newpass", server.state().user(10001).pwd);
        assertNull(LoginManager.getLoginInfo());

        click(main.findViewById(R.id.iv_my_avatar));
        LoginActivity again = startedFrom(main, LoginActivity.class);
        ((EditText) again.findViewById(R.id.et_login_phone)).setText(PHONE);
        ((EditText) again.findViewById(R.id.et_login_pwd)).setText(PASSWORD);
        click(again.findViewById(R.id.tv_login_login));
        waitUntil("the server's answer", () -> "密码错误".equals(lastToast()));
        ((EditText) again.findViewById(R.id.et_login_pwd)).setText("newpass");
        click(again.findViewById(R.id.tv_login_login));
        waitUntil("the sign-in", again::isFinishing);
        assertEquals("u10001", LoginManager.getLoginInfo().uid);
        assertNotNull(server.state().user(10001).access);
    }
}
