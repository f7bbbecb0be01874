package com.wellelix.vmoiengs.net;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;

/**
 * The text shown for a failed request: the server's own message when it gave one.
 */
public class NetMsgManager {
    private static final String NET_ERROR_MSG = "网络异常，请稍后重试";

    public static String getErrorMsg(Response<?> response) {
        Throwable exception = response.getException();
        if (exception instanceof OkGoJsonCallback.ServerMsgException && !TextUtils.isEmpty(exception.getMessage())) {
            return exception.getMessage();
        }
        return NET_ERROR_MSG;
    }
}
