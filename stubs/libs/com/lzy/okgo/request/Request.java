/*
 * Stand-in for OkGo's request base (see OkGo.java): params, tag, the failed-request cache, and
 * execute, which runs the call on OkHttp and delivers the callback on the main thread.
 */
package com.lzy.okgo.request;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final List<Param> params = new ArrayList<>();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private volatile Call call;

    protected static class Param {
        final String key;
        final Object value;

        Param(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request build();

    @SuppressWarnings("unchecked")
    private R param(String key, Object value) {
        for (int i = 0; i < params.size(); i++) {
            if (params.get(i).key.equals(key)) {
                params.set(i, new Param(key, value));
                return (R) this;
            }
        }
        params.add(new Param(key, value));
        return (R) this;
    }

    public R params(String key, String value) {
        return param(key, value);
    }

    public R params(String key, int value) {
        return param(key, value);
    }

    public R params(String key, long value) {
        return param(key, value);
    }

    public R params(String key, float value) {
        return param(key, value);
    }

    public R params(String key, double value) {
        return param(key, value);
    }

    public R params(String key, boolean value) {
        return param(key, value);
    }

    public R params(String key, File file) {
        return param(key, file);
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public Object getTag() {
        return tag;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public void cancel() {
        Call running = call;
        if (running != null) running.cancel();
    }

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.addPending(this);
        final okhttp3.Request request = build();
        call = okGo.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(callback, e, 0);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                byte[] bytes;
                try {
                    bytes = response.body().bytes();
                } catch (IOException e) {
                    failed(callback, e, response.code());
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    failed(callback, new IOException("HTTP " + response.code()), response.code());
                    return;
                }
                try {
                    T body = callback.convertResponse(rebuild(request, response.code(), bytes));
                    writeCache(bytes);
                    deliver(() -> callback.onSuccess(Response.success(false, body, response.code())));
                } catch (Throwable t) {
                    deliver(() -> callback.onError(Response.<T>error(t, response.code())));
                }
            }
        });
    }

    /** A failed call answers from the cache when the mode allows it and an entry is fresh. */
    private void failed(Callback<T> callback, Throwable error, int code) {
        byte[] cached = readCache();
        if (cached != null) {
            try {
                T body = callback.convertResponse(rebuild(build(), 200, cached));
                deliver(() -> callback.onCacheSuccess(Response.success(true, body, 200)));
                return;
            } catch (Throwable ignored) {
                // the stored body no longer converts: report the failure itself
            }
        }
        deliver(() -> callback.onError(Response.<T>error(error, code)));
    }

    private void deliver(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (OkGo.getInstance().finish(this)) runnable.run();
        });
    }

    private static okhttp3.Response rebuild(okhttp3.Request request, int code, byte[] bytes) {
        return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(ResponseBody.create(MediaType.parse("application/json"), bytes)).build();
    }

    private File cacheFile() {
        Context context = OkGo.getInstance().getContext();
        // Without a cacheKey nothing is stored or read in this stub, whereas OkGo then keys the
        // cache by the URL built from the request's params.
        if (cacheMode != CacheMode.REQUEST_FAILED_READ_CACHE || cacheKey == null || context == null) return null;
        return new File(context.getCacheDir(), "okgo_" + cacheKey);
    }

    private void writeCache(byte[] bytes) {
        File file = cacheFile();
        if (file == null) return;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeLong(System.currentTimeMillis());
            out.write(bytes);
        } catch (IOException ignored) {
            // a cache that cannot be written only loses the fallback
        }
    }

    private byte[] readCache() {
        File file = cacheFile();
        if (file == null || !file.isFile()) return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long savedAt = in.readLong();
            if (cacheTime >= 0 && System.currentTimeMillis() - savedAt > cacheTime) return null;
            byte[] bytes = new byte[(int) file.length() - 8];
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }
}
