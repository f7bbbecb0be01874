/*
 * Exercises the sign-in screen against the stub server: by phone after choosing a country in the
 * picker, with its error messages, and through the WeChat, Weibo and QQ apps. Each test taps the
 * real views and then waits for the stored login or a toast. Success is judged by what
 * `LoginManager` holds next to the user the server issued tokens to. The WeChat case feeds answers
 * back through `weChatAnswers`, and the Weibo case hands the started activity's result back to the
 * login screen.
 */
package com.wellelix.vmoiengs.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import ai.botbrain.botbrainlogin.WeiboLoginActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.main.MainActivity;
import com.wellelix.vmoiengs.ui.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

public class LoginActivityTest extends AccountTestBase {

    @Test
    public void signInWithPhoneAfterPickingTheCountryByItsLetter() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.iv_my_avatar));
        LoginActivity login = startedFrom(main, LoginActivity.class);
        click(login.countryNameTv);
        // The letter "Z" is the index bar entry whose group holds 中国, and picking it fills both
        // the name and the +86 code.
        pickCountry(login, "Z", "中国");
        assertEquals("中国", login.countryNameTv.getText().toString());
        assertEquals("+86", login.countryCodeTv.getText().toString());
        login.phoneEdit.setText(PHONE);
        login.pwdEdit.setText(PASSWORD);
        click(login.tvLoginLogin);
        waitUntil("the sign-in", login::isFinishing);

        State.User me = server.state().user(10001);
        // The stored uid "u10001" and access token must match the server's user 10001, so the
        // sign-in went through the server.
        assertEquals("u10001", LoginManager.getLoginInfo().uid);
        assertEquals(me.access, LoginManager.getLoginInfo().access_token);
        waitUntil("my name on the Mine tab", () -> text(main, R.id.tv_my_name).equals(me.name));
    }

    @Test
    public void phoneSignInShowsWhatIsWrong() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.tvLoginLogin);
        assertEquals("请输入手机号", lastToast());
        login.phoneEdit.setText(PHONE);
        login.pwdEdit.setText(PASSWORD);
        click(login.countryNameTv);
        // With 日本 picked, the same number is unknown to the server, which answers with the
        // not-registered message.
        pickCountry(login, "R", "日本");
        click(login.tvLoginLogin);
        waitUntil("the server's answer", () -> "该手机号未注册".equals(lastToast()));

        click(login.countryNameTv);
        pickCountry(login, "Z", "中国");
        // Back on 中国 the number matches, and a wrong password gets the server's wrong-password
        // answer.
        login.pwdEdit.setText("1234567");
        click(login.tvLoginLogin);
        waitUntil("the server's answer", () -> "密码错误".equals(lastToast()));
        // On failure the waiting dialog is closed, the screen stays open, nothing is stored and
        // the server has issued no access token.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertNull(LoginManager.getLoginInfo());
        assertNull(server.state().user(10001).access);
    }

    @Test
    public void signInThroughWeChatWeiboAndQQ() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.iv_my_avatar));
        LoginActivity login = startedFrom(main, LoginActivity.class);
        click(login.ivLoginWx);
        assertEquals("您的设备没有安装微信，请先安装", lastToast());
        for (String app : new String[]{"com.tencent.mm", "com.sina.weibo", "com.tencent.mobileqq"}) {
            // Once these packages are installed, the app treats WeChat, Weibo and QQ as present.
            installApp(app);
        }
        // Refused in WeChat: the waiting dialog closes and nobody is signed in.
        click(login.ivLoginWx);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(LoginManager.getLoginInfo());

        // An answer that does not carry the request's state is refused as well.
        click(login.ivLoginWx);
        // The third argument is a state value that does not match the request, and the answer is
        // dropped like a cancel.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-demo", "forged");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(LoginManager.getLoginInfo());

        click(login.ivLoginWx);
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-demo");
        waitUntil("the WeChat sign-in", login::isFinishing);
        // The WeChat account maps to server user 30001, whose name then appears on the Mine tab.
        assertEquals("30001", LoginManager.getLoginInfo().media_id);
        waitUntil("the WeChat account on the Mine tab", () -> text(main, R.id.tv_my_name).equals(server.state().user(30001).name));

        LoginActivity weiboLogin = launch(LoginActivity.class);
        click(weiboLogin.ivLoginWb);
        // The request intent is peeked before `startedFrom` consumes it, so it can be matched when
        // the Weibo result is handed back.
        Intent request = shadowOf(weiboLogin).peekNextStartedActivityForResult().intent;
        WeiboLoginActivity weibo = startedFrom(weiboLogin, WeiboLoginActivity.class);
        shadowOf(weiboLogin).receiveResult(request, shadowOf(weibo).getResultCode(), shadowOf(weibo).getResultIntent());
        waitUntil("the Weibo sign-in", weiboLogin::isFinishing);
        assertEquals(server.state().userByUid(LoginManager.getLoginInfo().uid).weibo, "weibo-uid");

        // The register screen offers the same ways in.
        RegisterActivity register = launch(RegisterActivity.class, new Intent().putExtra(RegisterActivity.INTO_TYPE, RegisterActivity.TYPE_REGISTER));
        // The QQ button on the register screen signs in directly and closes it, storing the access
        // token the server holds for the QQ user.
        click(register.findViewById(R.id.iv_login_qq));
        waitUntil("the QQ sign-in", register::isFinishing);
        assertEquals(server.state().userByUid(LoginManager.getLoginInfo().uid).qq, "qq-token");
        assertEquals(server.state().userByUid(LoginManager.getLoginInfo().uid).access, LoginManager.getLoginInfo().access_token);
    }
}
