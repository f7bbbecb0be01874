/*
 * Shows a full-width bottom sheet with three text options and a cancel button. Tapping an option
 * runs its callback, if one is set, and then closes the sheet. newInstance stores the texts and
 * callbacks in fields, onActivityCreated sizes and places the window, and initView copies the
 * texts into the bound views. Taps reach onViewClicked through the ButterKnife @OnClick binding,
 * not through setListener, which is empty.
 */
package com.wellelix.vmoiengs.ui.common;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.widget.MyFontTextView;

/**
 * 选择对话框
 *
 */
public class Selector3Fragment extends BaseDialogFragment<BasePresenter> {

    @BindView(R.id.tv_select_3_1)
    MyFontTextView select1Tv;
    @BindView(R.id.tv_select_3_2)
    MyFontTextView select2Tv;
    @BindView(R.id.tv_select_3_3)
    MyFontTextView select3Tv;

    private Selector1Listener selector1Listener;
    private Selector2Listener selector2Listener;
    private Selector3Listener selector3Listener;
    private String text1;
    private String text2;
    private String text3;

    /**
     * The framework uses this empty constructor when it recreates the fragment. A recreated
     * instance has null texts and listeners, so onActivityCreated closes it.
     */
    public Selector3Fragment() {
    }

    /**
     * setCancelable is not called here, so the sheet stays cancelable and a back press closes it
     * without calling any callback.
     */
    public static Selector3Fragment newInstance(String text1, String text2, String text3, Selector1Listener selector1Listener, Selector2Listener selector2Listener, Selector3Listener selector3Listener) {
        Selector3Fragment fragment = new Selector3Fragment();
        fragment.text1 = text1;
        fragment.text2 = text2;
        fragment.text3 = text3;
        fragment.selector1Listener = selector1Listener;
        fragment.selector2Listener = selector2Listener;
        fragment.selector3Listener = selector3Listener;

        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 设置宽度为屏宽、靠近屏幕底部。
        final Window window = getDialog().getWindow();
        // requestFeature must come before super.onActivityCreated, which sets the dialog's
        // content; after that point the request would throw.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // A recreated sheet has lost its texts and listeners, so it closes.
            dismissAllowingStateLoss();
            // Returning here skips the window styling, because the sheet is already closing.
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initView() {
        // A null text leaves its option blank rather than failing.
        select1Tv.setText(text1);
        select2Tv.setText(text2);
        select3Tv.setText(text3);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_selector_3;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Cancel shares this handler with the three options. Any id added here also needs a case
     * below; otherwise tapping it does nothing.
     */
    @OnClick({  R.id.tv_select_3_cancel,R.id.tv_select_3_1,  R.id.tv_select_3_2, R.id.tv_select_3_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_select_3_1:
                // The callback runs first and the sheet closes after it. dismissAllowingStateLoss
                // avoids the exception plain dismiss throws once the host's state has been saved.
                if (null != selector1Listener) selector1Listener.selector1();
                dismissAllowingStateLoss();
                break;

            case R.id.tv_select_3_2:
                if (null != selector2Listener) selector2Listener.selector2();
                dismissAllowingStateLoss();
                break;
            case R.id.tv_select_3_3:
                if (null != selector3Listener) selector3Listener.selector3();
                dismissAllowingStateLoss();
                break;
            case R.id.tv_select_3_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Each option has its own single-method callback, so a caller can pass a lambda for each and
     * pass null for options that only need to close the sheet.
     */
    public interface Selector1Listener {
        void selector1();
    }

    public interface Selector2Listener {
        void selector2();
    }

    public interface Selector3Listener {
        void selector3();
    }
}
