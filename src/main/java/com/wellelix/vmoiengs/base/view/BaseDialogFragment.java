/*
 * Base for dialog screens that have a presenter. The host activity is stored on attach, and
 * onCreateView then inflates, binds and runs the subclass hooks in order before returning the
 * view. onDestroyView detaches the presenter before unbinding, so cancelled requests cannot reach
 * cleared views.
 */
package com.wellelix.vmoiengs.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * mActivity is set on attach. The view is made in the order preLoad (the dialog exists, its content
 * not yet), layout, bind, presenter (may be null), initView, setListener, initData.
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends DialogFragment implements BaseView {
    protected P mPresenter;
    /**
     * Set in onAttach, so it is available to every hook that runs later in onCreateView.
     */
    protected FragmentActivity mActivity;
    private Unbinder unbinder;

    protected abstract int getRootView();

    protected abstract P createPresenter();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void initData();

    protected void preLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is read here, not in the constructor, because the fragment has no host
        // before attach.
        mActivity = getActivity();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // preLoad runs before inflation, so it cannot touch bound views.
        preLoad();
        View view = inflater.inflate(getRootView(), container, false);
        // Binding to the inflated view, not the fragment, is what lets the init hooks below use
        // the fields.
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
        setListener();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first, so its requests are cancelled while the views are still
        // bound.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Unbinding runs on every view teardown; onCreateView binds again if the view is
        // recreated.
        unbinder.unbind();
        super.onDestroyView();
    }

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }
}
