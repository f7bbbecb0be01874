/*
 * Shows one subject's page in a web view with JavaScript enabled and a bridge object named
 * "android". initView configures the view and attaches the bridge before initData loads the page,
 * so scripts can reach the bridge from the first load. The subject id comes from the SUBJECT_ID
 * intent extra and is appended to a fixed page address. This screen has no presenter, and its back
 * icon finishes the activity.
 */
package com.wellelix.vmoiengs.ui.subject;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.utils.JsInterface;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SubjectActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    private JsInterface jsInterface;

    /**
     * The intent extra key under which callers such as SearchSubjectFragment pass the subject id
     * as a long.
     */
    public static final String SUBJECT_ID = "subject_id";

    @Override
    protected int getRootView() {
        return R.layout.activity_subject;
    }

    /**
     * No presenter; all loading happens inside the web view.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebSettings webSettings = mWebView.getSettings();
        // Setting a plain client keeps the pages that links open inside this web view.
        mWebView.setWebViewClient(new WebViewClient());
        setWebSetting(webSettings);
        jsInterface = new JsInterface(this);
        // Page scripts reach jsInterface under the name "android".
        mWebView.addJavascriptInterface(jsInterface, "android");
        SensorsDataAPI.sharedInstance().showUpX5WebView(mWebView, true);  //在对应的webview前调用
    }

    private void setWebSetting(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);//设置支持JavaScript
        webSettings.setDomStorageEnabled(true);//设置DOM储存功能
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        //其他操作
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        webSettings.supportMultipleWindows();  //多窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);  //使用默认缓存模式
        webSettings.setAllowFileAccess(true);  //设置可以访问文件
        webSettings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Together with allowing JavaScript to open windows, this lets page scripts request new
        // windows.
        webSettings.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Android5.0以上允许加载混合内容
            webSettings.setMixedContentMode(0);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // getLongExtra returns 0 when the extra is absent, so the page is then requested with
        // subject_id=0.
        mWebView.loadUrl("http://video.example/view/h5/v1/HKBBTVSSK/subject?subject_id=" + getIntent().getLongExtra(SUBJECT_ID, 0));
    }

    @OnClick(R.id.iv_subject_back)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.iv_subject_back){
            finish();
        }
    }
}
