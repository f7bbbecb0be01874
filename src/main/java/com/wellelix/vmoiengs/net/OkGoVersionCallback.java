package com.wellelix.vmoiengs.net;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.wellelix.vmoiengs.bean.CheckVersionResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * For the version service, whose envelope is CheckVersionResponse and not BaseResponse. A body
 * without data is a failure, so dataSuccess always has data to read.
 */
public abstract class OkGoVersionCallback<T> extends AbsCallback<T> {
    private static final Gson gson = new Gson();

    public abstract void dataSuccess(Response<T> response);

    public abstract void dataError(Response<T> response);

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T body = gson.fromJson(response.body().string(), type);
        CheckVersionResponse versionResponse = (CheckVersionResponse) body;
        if (versionResponse == null || versionResponse.data == null) {
            throw new OkGoJsonCallback.ServerMsgException(versionResponse == null ? null
                    : versionResponse.message != null ? versionResponse.message : versionResponse.msg);
        }
        return body;
    }

    @Override
    public void onSuccess(Response<T> response) {
        dataSuccess(response);
    }

    @Override
    public void onError(Response<T> response) {
        dataError(response);
    }
}
