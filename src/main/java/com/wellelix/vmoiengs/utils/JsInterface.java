/*
 * Bridge object for a WebView: methods marked @JavascriptInterface can be called from page
 * JavaScript to open an article screen or to finish the hosting activity.
 */
package com.wellelix.vmoiengs.utils;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;

import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;

public class JsInterface {
    private AppCompatActivity context;

    public JsInterface(AppCompatActivity context) {
        this.context = context;
    }

    @JavascriptInterface
    public void intoArticle(String articleId) {
        Intent intent = new Intent(context, ArticleInfoActivity.class);
        // The article ID is passed on unchanged as a String extra under "article_id".
        intent.putExtra("article_id", articleId);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void back() {
        context.finish();
    }
}
