/*
 * Stand-in for JMessage's Conversation: the app only receives it, so it carries nothing.
 */
package cn.jpush.im.android.api.model;

public class Conversation {
}
