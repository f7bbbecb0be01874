package com.wellelix.vmoiengs.base.presenter;

import com.lzy.okgo.OkGo;
import com.wellelix.vmoiengs.base.view.BaseView;

/**
 * mView is also the tag of every request, so detaching cancels the requests still running and no
 * answer reaches a closed screen.
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        OkGo.getInstance().cancelTag(mView);
        mView = null;
    }
}
