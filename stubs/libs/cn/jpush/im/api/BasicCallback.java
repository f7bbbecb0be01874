/*
 * Stand-in for JMessage's BasicCallback (the chat service SDK is not served), written from the
 * app's calls: the answer of a call, a code (0 is success) and a message.
 */
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
