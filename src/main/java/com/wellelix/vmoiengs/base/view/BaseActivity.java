/*
 * Base for every activity screen: onCreate runs the subclass hooks in a fixed order, and onDestroy
 * undoes them in reverse. The optional presenter is attached once the views are bound and detached
 * when the activity is destroyed, which cancels its pending requests. One loading dialog per
 * activity is created lazily and reused by both showLoading overloads.
 */
package com.wellelix.vmoiengs.base.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Creation order: preLoad, layout, bind, presenter (may be null), initView, setListener, initData.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Null when createPresenter returns null; every use is null-checked.
     */
    protected P mPresenter;
    protected Context mContext;
    private Unbinder unbinder;
    /**
     * Created on the first showLoading call and reused afterwards; null until then.
     */
    private ProgressDialog loadingDialog;

    protected abstract int getRootView();

    protected abstract P createPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void initData();

    protected void preLoad() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        preLoad();
        // The layout must be set before ButterKnife binds, because binding looks up views in the
        // content view.
        setContentView(getRootView());
        unbinder = ButterKnife.bind(this);
        // The presenter is attached before initView and initData, so those hooks can already send
        // requests through it.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView(savedInstanceState);
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it is not still showing when the window goes away.
        dismissLoading();
        if (mPresenter != null) {
            // Detaching before unbinding cancels requests tagged with this view, so no answer
            // arrives after the bound views are cleared.
            mPresenter.detachView();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    public void showLoading() {
        showLoading(null);
    }

    /**
     * A null message shows the dialog without text; the same dialog is reused with its message
     * replaced.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        // Showing a dialog on a finishing activity can fail, so the dialog is only updated in that
        // case.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void goActivityAndFinish(Class<?> cls) {
        goActivity(cls);
        finish();
    }
}
