/*
 * Stand-in for JMessage's RequestCallback: the answer of a call that also gives a result.
 */
package cn.jpush.im.android.api.callback;

public abstract class RequestCallback<T> {
    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
