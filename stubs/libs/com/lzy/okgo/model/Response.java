/* Stand-in for OkGo's response model (see OkGo.java): a parsed body, or the failure. */
package com.lzy.okgo.model;

public class Response<T> {
    private T body;
    private Throwable exception;
    private boolean fromCache;
    private int code;

    public static <T> Response<T> success(boolean fromCache, T body, int code) {
        Response<T> response = new Response<>();
        response.fromCache = fromCache;
        response.body = body;
        response.code = code;
        return response;
    }

    public static <T> Response<T> error(Throwable exception, int code) {
        Response<T> response = new Response<>();
        response.exception = exception;
        response.code = code;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /**
     * Here the code is whatever the request passes in, whereas OkGo reads it from the raw HTTP
     * response and gives -1 when there is none.
     */
    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
