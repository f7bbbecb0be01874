package com.wellelix.vmoiengs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellelix.vmoiengs.event.WXCodeEvent;
import com.wellelix.vmoiengs.utils.WxManager;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers an authorisation here. The code of a granted SendAuth goes out as a WXCodeEvent;
 * a refused or cancelled one, or one whose state is not the one sent, posts an empty code so the
 * waiting screen stops loading.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            boolean sent = WxManager.newInstance().isSentState(((SendAuth.Resp) baseResp).state);
            String code = baseResp.errCode == BaseResp.ErrCode.ERR_OK && sent ? ((SendAuth.Resp) baseResp).code : null;
            EventBus.getDefault().post(new WXCodeEvent(code));
        }
    }
}
