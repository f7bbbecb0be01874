package com.wellelix.vmoiengs.net;

import com.wellelix.vmoiengs.bean.CheckVersionResponse;

/**
 * For the version service, whose envelope is CheckVersionResponse and not BaseResponse. A body
 * without data is a failure, so dataSuccess always has data to read.
 */
public abstract class OkGoVersionCallback<T> extends OkGoJsonCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        T body = parse(response);
        CheckVersionResponse versionResponse = (CheckVersionResponse) body;
        if (versionResponse == null || versionResponse.data == null) {
            throw new ServerMsgException(versionResponse == null ? null
                    : versionResponse.message != null ? versionResponse.message : versionResponse.msg);
        }
        return body;
    }
}
