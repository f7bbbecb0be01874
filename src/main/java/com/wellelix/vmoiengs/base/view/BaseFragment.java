/*
 * Base for fragment screens, with the setup split between two callbacks. onCreateView inflates the
 * layout, binds it and attaches the presenter. onViewCreated then runs initView, setListener and
 * initData, and sets isCreated. onDestroyView clears isCreated, detaches the presenter and
 * unbinds, so a fragment whose view is rebuilt goes through the whole sequence again.
 */
package com.wellelix.vmoiengs.base.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Runs once per created view: layout, bind, presenter, initView, setListener, initData; isCreated
 * is true from then until the view is destroyed.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P mPresenter;
    /**
     * False both before the first view exists and after it is destroyed; it turns true only once
     * initData has returned.
     */
    protected boolean isCreated;
    private Unbinder unbinder;

    protected abstract int getRootView();

    protected abstract P createPresenter();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only layout, binding and the presenter happen here; the hooks wait until onViewCreated,
        // when the view is ready.
        View view = inflater.inflate(getRootView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run after the presenter is attached, so initData can request data straight
        // away.
        initView();
        setListener();
        initData();
        isCreated = true;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so code that checks isCreated during teardown sees the view as gone.
        isCreated = false;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    public void dismissLoading() {
        // Loading is owned by the host activity; when the host is not a BaseActivity, this does
        // nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
