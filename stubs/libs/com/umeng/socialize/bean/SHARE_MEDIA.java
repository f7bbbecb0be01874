/*
 * Stand-in for Umeng's SHARE_MEDIA (the share SDK is not served), written from the app's calls:
 * the platforms the app shares to or signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ
}
