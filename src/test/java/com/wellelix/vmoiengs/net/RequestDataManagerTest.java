/*
 * Calls RequestDataManager directly against the stub server, which AppTestBase resets before each
 * test. The first test collects its answer through an Answer and checks it against the server's
 * own splash state. The second keeps a bare one-slot array instead, so an error answer can be
 * inspected rather than being thrown by Answer.await.
 */
package com.wellelix.vmoiengs.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lzy.okgo.model.Response;
import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.LoginInfoBean;
import com.wellelix.vmoiengs.bean.SplashBean;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * A request made through RequestDataManager reaches the server; code 0 arrives parsed at
 * dataSuccess, another code at dataError with the server's message.
 */
public class RequestDataManagerTest extends AppTestBase {

    @Test
    public void answerWithCodeZeroArrivesParsed() {
        Answer<SplashBean> splash = new Answer<>();
        RequestDataManager.loadSplash(720, 1280, this, new OkGoJsonCallback<BaseResponse<SplashBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<SplashBean>> response) {
                splash.set(response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse<SplashBean>> response) {
                splash.fail(response);
            }
        });
        SplashBean bean = splash.await();
        // Compared with the server state, so the test follows whatever splash data the stub
        // serves.
        assertEquals(server.state().splash.items.size(), bean.contentBeanList.size());
        assertEquals(server.state().splash.stay, bean.stayTime);
    }

    @Test
    public void nonZeroCodeArrivesAsErrorWithTheServersMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("id", PHONE);
        map.put("pwd", "wrong-password");
        map.put("country_code", "86");
        // Holds either the string from dataSuccess or the error Response; any non-null value ends
        // the wait, and the cast below fails the test if dataSuccess ran.
        Object[] error = new Object[1];
        RequestDataManager.login(map, this, new OkGoJsonCallback<BaseResponse<LoginInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<LoginInfoBean>> response) {
                error[0] = "success";
            }

            @Override
            public void dataError(Response<BaseResponse<LoginInfoBean>> response) {
                error[0] = response;
            }
        });
        waitUntil("the answer", () -> error[0] != null);
        Response<?> response = (Response<?>) error[0];
        // On this path body() is null, so the server's message is read through NetMsgManager from
        // the response.
        assertNull(response.body());
        assertEquals("密码错误", NetMsgManager.getErrorMsg(response));
    }
}
