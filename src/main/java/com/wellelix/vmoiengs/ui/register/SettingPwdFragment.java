/*
 * Shows a full-screen dialog where the user types a new password, can toggle whether it is
 * visible, and submits it to a SettingPwdListener. On submit, the text is trimmed and anything
 * shorter than six characters is rejected. After a valid submit, the OK button stays disabled
 * until the owner calls setReset.
 */
package com.wellelix.vmoiengs.ui.register;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class SettingPwdFragment extends BaseDialogFragment<BasePresenter> {
    @BindView(R.id.et_setting_pwd)
    EditText pwdEdit;
    @BindView(R.id.iv_setting_pwd_visible)
    ImageView pwdVisibleBtn;
    @BindView(R.id.tv_setting_pwd_ok)
    MyFontTextView okBtn;
    @BindView(R.id.iv_setting_pwd_back)
    ImageView ivSettingPwdBack;

    private SettingPwdListener settingPwdListener;

    /**
     * The listener is held only in a field. Without one, tapping OK does nothing, not even the
     * length check.
     */
    public static SettingPwdFragment newInstance(SettingPwdListener settingPwdListener) {
        SettingPwdFragment fragment = new SettingPwdFragment();
        fragment.settingPwdListener = settingPwdListener;
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_setting_pwd;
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
    public void onActivityCreated(Bundle savedInstanceState) {
        // Requesting the feature must come before the superclass call, because that call sets the
        // dialog's content.
        getDialog().getWindow().requestFeature(1);//无标题
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.tv_setting_pwd_ok, R.id.iv_setting_pwd_visible, R.id.iv_setting_pwd_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_pwd_ok:
                if (settingPwdListener != null) {
                    // Length is checked after trimming, so "  12345 " counts as 5 characters and
                    // is rejected. The listener receives the trimmed value.
                    if (pwdEdit.getText().toString().trim().length() < 6) {
                        UIUtils.showToast("密码设置不足6位");
                        return;
                    }
                    // Disabling the button before calling the listener blocks repeat submissions
                    // while the owner handles the password. The button stays disabled until
                    // setReset runs.
                    okBtn.setClickable(false);
                    settingPwdListener.settingPwdOk(pwdEdit.getText().toString().trim());
                    UIUtils.hideKeyboard(pwdEdit);
                }
                break;
            case R.id.iv_setting_pwd_visible:
                // The eye icon's selected state tracks whether the password is shown: selected
                // means the text is plain.
                if (pwdVisibleBtn.isSelected()) {
                    pwdVisibleBtn.setSelected(false);
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Swapping the transformation method can move the cursor, so it is put back at
                    // the end of the text.
                    pwdEdit.setSelection(pwdEdit.getText().length());
                } else {
                    pwdVisibleBtn.setSelected(true);
                    // HideReturnsTransformationMethod shows the characters as typed and hides only
                    // carriage returns.
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdEdit.setSelection(pwdEdit.getText().length());
                }
                break;
            case R.id.iv_setting_pwd_back:
                dismissAllowingStateLoss();
                break;
        }
    }
    /**
     * Re-enables OK so the owner can allow another attempt. It needs okBtn to be bound already.
     */
    public void setReset() {
        okBtn.setClickable(true);
    }
    public interface SettingPwdListener {
        void settingPwdOk(String pwd);
    }
}
