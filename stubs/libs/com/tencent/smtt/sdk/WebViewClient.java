// Stand-in for com.tencent.smtt.sdk.WebViewClient (Tencent X5): the system WebViewClient, which
// keeps navigation inside the view.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {
}
