/*
 * Stand-in for the OkGo 3 HTTP library (not served by any registry), written from the app's calls.
 * It builds requests and hands the HTTP work to OkHttp; callbacks arrive on the main thread.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.Request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Request<?, ?>> pending = new ArrayList<>();
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private Context context;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return mainHandler;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public synchronized void addPending(Request<?, ?> request) {
        pending.add(request);
    }

    /** Removes the request; false when it was cancelled, so its answer must not be delivered. */
    public synchronized boolean finish(Request<?, ?> request) {
        return pending.remove(request);
    }

    /** Cancels every request made with this tag that has not answered yet. */
    public synchronized void cancelTag(Object tag) {
        for (Iterator<Request<?, ?>> it = pending.iterator(); it.hasNext(); ) {
            Request<?, ?> request = it.next();
            if (tag != null && tag.equals(request.getTag())) {
                request.cancel();
                it.remove();
            }
        }
    }
}
