/*
 * Loads a page named by the caller into a WebView: initView configures the view and initData loads
 * the address taken from the starting intent.
 */
package com.wellelix.vmoiengs.ui.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Shows the page given in the extra "web_url"; links open inside the same view.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Intent extra key that the caller fills with the address to open.
     */
    public static final String WEB_URL = "web_url";

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int getRootView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pages that rely on scripts or DOM storage work only with these two settings on.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Loads whatever string the extra holds.
        mWebView.loadUrl(getIntent().getStringExtra(WEB_URL));
    }

    @OnClick(R.id.iv_web_view_back)
    public void onViewClicked(View view) {
        finish();
    }
}
