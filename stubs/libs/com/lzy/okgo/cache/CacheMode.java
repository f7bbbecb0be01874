/* Stand-in for OkGo's cache modes (see OkGo.java): only what the app uses. */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    /** Ask the server; when that fails, answer from the last stored body that has not expired. */
    REQUEST_FAILED_READ_CACHE
}
