/*
 * Shows a bottom-anchored dialog that cannot be cancelled and offers three choices: save, abandon
 * and cancel. Save and abandon are reported to a SelectorListener supplied through newInstance.
 * Each button dismisses the dialog, and save or abandon first notify the listener if one is set.
 */
package com.wellelix.vmoiengs.ui.publish.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;

public class BackFragment extends BaseDialogFragment<BasePresenter> {

    /**
     * Set only by newInstance and may be null, so each callback checks it before use.
     */
    private SelectorListener selectorListener;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
    }

    public static BackFragment newInstance(SelectorListener selectorListener) {
        BackFragment fragment = new BackFragment();
        // With cancelable off, back presses and outside touches leave the dialog open, so only its
        // buttons close it.
        fragment.setCancelable(false);
        fragment.selectorListener = selectorListener;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestFeature must run before super attaches the content view, otherwise the window
        // rejects the feature request.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Full width and content height, together with bottom gravity, place the dialog as a strip
        // along the bottom of the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_publish_back;
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }

    @OnClick({R.id.tv_save, R.id.tv_abandon, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                if (selectorListener != null) {
                    selectorListener.selectorSave();
                }
                // Allowing state loss avoids an exception if the host has already saved its state
                // when the click arrives.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_abandon:
                if (selectorListener != null) {
                    selectorListener.selectorAbandon();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    public interface SelectorListener {
        void selectorSave();

        void selectorAbandon();
    }
}
