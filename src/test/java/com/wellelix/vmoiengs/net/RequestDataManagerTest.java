package com.wellelix.vmoiengs.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.SplashBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class RequestDataManagerTest {
    private static HttpServer server;
    private static volatile String body;
    private static volatile String query;

    /** One server for the JVM: RequestDataManager reads server.url once. */
    @Before
    public void startServer() throws Exception {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private Response<BaseResponse<SplashBean>> loadSplash() throws InterruptedException {
        Object[] result = new Object[2];
        RequestDataManager.loadSplash(720, 1280, this, new OkGoJsonCallback<BaseResponse<SplashBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<SplashBean>> response) {
                result[0] = "success";
                result[1] = response;
            }

            @Override
            public void dataError(Response<BaseResponse<SplashBean>> response) {
                result[0] = "error";
                result[1] = response;
            }
        });
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        @SuppressWarnings("unchecked")
        Response<BaseResponse<SplashBean>> response = (Response<BaseResponse<SplashBean>>) result[1];
        assertEquals(result[0], response.isSuccessful() ? "success" : "error");
        return response;
    }

    @Test
    public void answerWithCodeZeroArrivesParsed() throws Exception {
        body = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"content_type\":1,\"stay_time\":3,\"contents\":[{\"content_url\":\"a.png\",\"link_type\":2}]}}";
        BaseResponse<SplashBean> response = loadSplash().body();
        assertEquals("/start/v1/APP_ID_PLACEHOLDER/start/link?width=720&height=1280", query);
        assertEquals(3, response.data.stayTime);
        assertEquals("a.png", response.data.contentBeanList.get(0).contentUrl);
    }

    @Test
    public void nonZeroCodeArrivesAsErrorWithTheServersMessage() throws Exception {
        body = "{\"code\":1001,\"msg\":\"密码错误\"}";
        Response<BaseResponse<SplashBean>> response = loadSplash();
        assertNull(response.body());
        assertEquals("密码错误", NetMsgManager.getErrorMsg(response));
    }
}
