package com.wellelix.vmoiengs.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * 微信登录管理类
 */

public class WxManager {

    /**
     * WxManager实例
     */
    private static WxManager instance;

    /**
     * IWXAPI 是第三方app和微信通信的openapi接口
     */
    private IWXAPI api;

    /**
     * The state of the last authorisation request; WeChat hands it back with the answer.
     */
    private String state;

    private WxManager() {
    }

    /**
     * Creates the instance only on the first call and returns that same one afterwards.
     */
    public static WxManager newInstance() {
        if (instance == null) {
            instance = new WxManager();
        }
        return instance;
    }

    /**
     * 通过appId将应用注册到微信中
     */
    public void regToWx(Context context) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        this.api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信.
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 发送到微信请求授权登录
     */
    public void sendResp() {
        // regToWx must have run first; api is null until then.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        //用于保持请求和回调的状态，授权请求后原样带回给第三方。
        state = UUID.randomUUID().toString();
        req.state = state;
        api.sendReq(req);
    }

    /**
     * Whether an answer carries the state of the last request, so a forged answer is refused.
     */
    public boolean isSentState(String state) {
        return this.state != null && this.state.equals(state);
    }
}
