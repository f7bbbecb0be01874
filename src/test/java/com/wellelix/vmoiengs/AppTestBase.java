package com.wellelix.vmoiengs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.LoginInfoBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.my.MyInfoManager;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import stubserver.State;
import stubserver.StubServer;

/**
 * Runs the app against the stub server: one server for the JVM (the app reads server.url once),
 * reset before every test together with the app's stored state; activities are started as the
 * app starts them and destroyed after the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";
    protected static StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUpApp() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("server.url", server.url());
        }
        server.reset();
        // A click whose re-enabling never ran (a test that failed right after it) must not lock
        // every click of the later tests.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // Nor may the previous test's last tap count against UIUtils.isFastClick (wall clock).
        Field lastClick = UIUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        for (String store : new String[]{"login_info", "my_info", "last_time", "search_history", "label_info"}) {
            SPUtils.getInstance(store).clear();
        }
    }

    @After
    public void tearDownApp() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
    }

    /** Runs the main looper until the condition holds, giving the HTTP calls time to answer. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request is open and every answer, and what it asked for, has arrived. */
    protected static void settle() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int quiet = 0; quiet < 2; ) {
            waitUntil("the answers", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on, running what falls due. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return launchController(cls, intent).get();
    }

    /** Starts an activity and keeps its controller, e.g. to recreate it as a rotation does. */
    protected <T extends Activity> ActivityController<T> launchController(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        controllers.add(controller);
        return controller.setup();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent());
    }

    /**
     * Installs an app by its package name, for the checks that look for WeChat, Weibo or QQ. WeChat
     * gets the signature that the WeChat SDK checks, so the SDK sends it the app's requests.
     */
    protected static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature(new byte[]{1})};
        if (packageName.equals("com.tencent.mm")) {
            try {
                Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
                signature.setAccessible(true);
                info.signatures = new Signature[]{new Signature((String) signature.get(null))};
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Plays WeChat: takes the app's authorisation request and starts the app's WXEntryActivity
     * with the intent WeChat sends back, which carries the request's state.
     */
    protected void weChatAnswers(int errCode, String code) {
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        weChatAnswers(errCode, code, request.getStringExtra("_wxapi_sendauth_req_state"));
    }

    /** Plays WeChat, or whoever forges its answer, with this state. */
    protected void weChatAnswers(int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = 0x27000D41;
        // WeChat calls <package>.wxapi.WXEntryActivity by name, so it must be declared and exported.
        Intent intent = new Intent().setClassName("com.wellelix.vmoiengs", "com.wellelix.vmoiengs.wxapi.WXEntryActivity");
        ResolveInfo declared = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertTrue(declared != null && declared.activityInfo.exported);
        launch(WXEntryActivity.class, intent.putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, sdk, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1));
        idle();
    }

    /** Starts the activity that the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startedFrom(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return launch(expected, next);
    }

    /** Clicks a view and lets its debounced listener and posted work run. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The text of the TextView with this id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A list row at an adapter position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Puts a comment on article or live room iid straight into the server's state. */
    protected static State.Comment addComment(long id, long iid, long by, long time, String content) {
        State.Comment c = new State.Comment();
        c.id = id;
        c.iid = iid;
        c.by = by;
        c.time = time;
        c.content = content;
        server.state().comments.add(c);
        return c;
    }

    protected static String lastToast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs in through the app's own request and stores the login and profile as the app does. */
    protected static LoginInfoBean signIn(String phone, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("id", phone);
        map.put("pwd", password);
        map.put("country_code", "86");
        Answer<LoginInfoBean> login = new Answer<>();
        RequestDataManager.login(map, "test", new OkGoJsonCallback<BaseResponse<LoginInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<LoginInfoBean>> response) {
                login.set(response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse<LoginInfoBean>> response) {
                login.fail(response);
            }
        });
        LoginManager.setLoginInfo(login.await());
        Answer<AuthorInfoBean> me = new Answer<>();
        RequestDataManager.getMyInfo(LoginManager.getMyMediaId(), "test", new OkGoJsonCallback<BaseResponse<AuthorInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<AuthorInfoBean>> response) {
                me.set(response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse<AuthorInfoBean>> response) {
                me.fail(response);
            }
        });
        MyInfoManager.setMyInfo(me.await());
        return LoginManager.getLoginInfo();
    }

    protected static LoginInfoBean signIn() {
        return signIn(PHONE, PASSWORD);
    }

    /** The answer of one request made through RequestDataManager. */
    public static class Answer<T> {
        private T data;
        private Response<?> error;
        private boolean done;

        public void set(T data) {
            this.data = data;
            done = true;
        }

        public void fail(Response<?> error) {
            this.error = error;
            done = true;
        }

        public T await() {
            waitUntil("the answer", () -> done);
            if (error != null) throw new AssertionError("request failed: " + error.getException());
            return data;
        }
    }
}
