/*
 * Shows a small, centred dialog that can't be cancelled and whose only action, the OK text,
 * dismisses it; the settings screen opens it after a version check. Window setup follows the same
 * order as the about dialog, but the window wraps its content instead of filling the screen.
 */
package com.wellelix.vmoiengs.ui.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class CheckVersionFragment extends BaseDialogFragment {

    @BindView(R.id.tv_check_ok)
    MyFontTextView tvCheckOk;

    public CheckVersionFragment() {

    }


    public static CheckVersionFragment newInstance() {
        CheckVersionFragment fragment = new CheckVersionFragment();

        // With cancelable off, neither the back button nor a touch outside closes the dialog; only
        // the OK click in onViewClicked does.
        fragment.setCancelable(false);

        return fragment;
    }

    @OnClick({R.id.tv_check_ok})
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must precede super.onActivityCreated, where the dialog receives its content view; the
        // window calls after it rely on the dialog already being built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // WRAP_CONTENT together with CENTER gravity sizes the window to the layout and places it
        // in the middle of the screen.
        getDialog().getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_check_version;
    }

}
