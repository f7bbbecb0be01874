/* Stand-in for OkGo's GET request (see OkGo.java): params go into the query string. */
package com.lzy.okgo.request;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build() {
        HttpUrl.Builder url = HttpUrl.get(this.url).newBuilder();
        for (Param param : params) {
            url.addQueryParameter(param.key, String.valueOf(param.value));
        }
        return new okhttp3.Request.Builder().url(url.build()).get().build();
    }
}
