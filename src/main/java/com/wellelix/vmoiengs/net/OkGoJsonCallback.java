package com.wellelix.vmoiengs.net;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.wellelix.vmoiengs.bean.BaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the body into the callback's BaseResponse type, read off the anonymous subclass. HTTP 200
 * with code 0 goes to dataSuccess (a cached body too); anything else goes to dataError, and a
 * non-zero code's msg becomes the exception's message for NetMsgManager.
 */
public abstract class OkGoJsonCallback<T> extends AbsCallback<T> {
    private static final Gson gson = new Gson();

    public abstract void dataSuccess(Response<T> response);

    public abstract void dataError(Response<T> response);

    /**
     * The body parsed as the type the anonymous subclass names.
     */
    protected T parse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return gson.fromJson(response.body().string(), type);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        T body = parse(response);
        if (body == null) {
            throw new IllegalStateException();
        }
        BaseResponse baseResponse = (BaseResponse) body;
        if (baseResponse.code != 0) {
            throw new ServerMsgException(baseResponse.msg);
        }
        return body;
    }

    @Override
    public void onSuccess(Response<T> response) {
        dataSuccess(response);
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
        dataSuccess(response);
    }

    @Override
    public void onError(Response<T> response) {
        dataError(response);
    }

    /**
     * A failure the server explained: its message is shown to the user.
     */
    static class ServerMsgException extends IllegalStateException {
        ServerMsgException(String msg) {
            super(msg);
        }
    }
}
