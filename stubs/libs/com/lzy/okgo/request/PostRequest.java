/*
 * Stand-in for OkGo's POST request (see OkGo.java): a JSON body from upJson, else the params as a
 * form, or as multipart when one of them is a file.
 */
package com.lzy.okgo.request;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request build() {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        } else if (hasFile()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Param param : params) {
                if (param.value instanceof File) {
                    File file = (File) param.value;
                    // Each file part is sent as application/octet-stream in this stub, whereas
                    // OkGo guesses the part's type from the file name.
                    multipart.addFormDataPart(param.key, file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else {
                    multipart.addFormDataPart(param.key, String.valueOf(param.value));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Param param : params) {
                form.add(param.key, String.valueOf(param.value));
            }
            body = form.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body).build();
    }

    private boolean hasFile() {
        for (Param param : params) {
            if (param.value instanceof File) return true;
        }
        return false;
    }
}
