/*
 * Shows a full-width bottom sheet with two text options and a cancel button. Tapping an option
 * runs its callback, if one is set, and then closes the sheet. Texts and callbacks reach the
 * instance only through fields set by newInstance. initView copies the texts into the bound views,
 * and onViewClicked, reached through the @OnClick binding, chooses the action by view id.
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
public class SelectorFragment extends BaseDialogFragment<BasePresenter> {

    @BindView(R.id.tv_select_1)
    MyFontTextView select1Tv;
    @BindView(R.id.tv_select_2)
    MyFontTextView select2Tv;


    private Selector1Listener selector1Listener;
    private Selector2Listener selector2Listener;
    private String text1;
    private String text2;

    /**
     * The framework uses this constructor when it recreates the fragment. A recreated instance has
     * null fields, and onActivityCreated closes it.
     */
    public SelectorFragment() {
    }

    /**
     * The sheet is left cancelable, so a back press closes it without calling either callback.
     */
    public static SelectorFragment newInstance(String text1, String text2, Selector1Listener selector1Listener, Selector2Listener selector2Listener) {
        SelectorFragment fragment = new SelectorFragment();
        fragment.text1 = text1;
        fragment.text2 = text2;
        fragment.selector1Listener = selector1Listener;
        fragment.selector2Listener = selector2Listener;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 设置宽度为屏宽、靠近屏幕底部。
        final Window window = getDialog().getWindow();
        // requestFeature must run before super.onActivityCreated puts content into the dialog, or
        // the request throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // A recreated sheet has lost its texts and listeners, so it closes.
            dismissAllowingStateLoss();
            // Returning skips the window sizing for a sheet that is already closing.
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initView() {
        // A null text leaves its option blank.
        select1Tv.setText(text1);
        select2Tv.setText(text2);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_selector;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Cancel only closes the sheet. Any id added to this list also needs a matching case below.
     */
    @OnClick({R.id.tv_select_1, R.id.tv_select_2, R.id.tv_select_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_select_1:
                // The callback runs before the sheet closes. dismissAllowingStateLoss avoids the
                // exception plain dismiss throws after the host's state has been saved.
                if (null != selector1Listener) selector1Listener.selector1();
                dismissAllowingStateLoss();
                break;

            case R.id.tv_select_2:
                if (null != selector2Listener) selector2Listener.selector2();
                dismissAllowingStateLoss();
                break;
            case R.id.tv_select_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Each option has its own single-method callback, so a caller can pass a lambda or null for
     * each one.
     */
    public interface Selector1Listener {
        void selector1();
    }

    public interface Selector2Listener {
        void selector2();
    }
}
