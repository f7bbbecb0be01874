/*
 * Connects a SettingPwdFragment to its inflated layout. The constructor looks up the back button,
 * the password field, the visibility toggle and the confirm text view, and stores them in the
 * fragment's fields. Clicks on the three clickable views all go to the fragment's single
 * onViewClicked(View), which receives the clicked view and so can tell them apart. Those views are
 * also kept here so unbind can later detach their listeners, and unbind may run only once per
 * instance.
 */
package com.wellelix.vmoiengs.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class SettingPwdFragment_ViewBinding implements Unbinder {
    private SettingPwdFragment target;

    /**
     * Held only so unbind can remove the click listener from the view found for
     * iv_setting_pwd_back; the next two fields do the same for the visibility toggle and the
     * confirm button.
     */
    private View view2131231185;
    private View view2131231186;
    private View view2131231843;

    @UiThread
    public SettingPwdFragment_ViewBinding(final SettingPwdFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_setting_pwd_back, "field 'ivSettingPwdBack' and method 'onViewClicked'");
        target.ivSettingPwdBack = Utils.castView(view, R.id.iv_setting_pwd_back, "field 'ivSettingPwdBack'", ImageView.class);
        view2131231185 = view;
        // The debouncing listener forwards the clicked view itself as the argument, which is how
        // one handler serves all three views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.et_setting_pwd, "field 'pwdEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_setting_pwd_visible, "field 'pwdVisibleBtn' and method 'onViewClicked'");
        target.pwdVisibleBtn = Utils.castView(view, R.id.iv_setting_pwd_visible, "field 'pwdVisibleBtn'", ImageView.class);
        view2131231186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_pwd_ok, "field 'okBtn' and method 'onViewClicked'");
        target.okBtn = Utils.castView(view, R.id.tv_setting_pwd_ok, "field 'okBtn'", MyFontTextView.class);
        view2131231843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingPwdFragment target = this.target;
        // A second unbind throws here, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSettingPwdBack = null;
        target.pwdEdit = null;
        target.pwdVisibleBtn = null;
        target.okBtn = null;

        // Listeners are removed from the kept views so those views no longer call into the
        // fragment after unbinding.
        view2131231185.setOnClickListener(null);
        view2131231185 = null;
        view2131231186.setOnClickListener(null);
        view2131231186 = null;
        view2131231843.setOnClickListener(null);
        view2131231843 = null;
    }
}
