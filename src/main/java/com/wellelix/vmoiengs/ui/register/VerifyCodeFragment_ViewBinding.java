/*
 * Connects a VerifyCodeFragment to its inflated layout. The constructor fills the tip text view
 * and the six code boxes, and wires the back icon's click to the fragment's no-argument
 * onViewClicked, which dismisses the dialog. unbind clears those fields and the listener, and may
 * be called only once.
 */
package com.wellelix.vmoiengs.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class VerifyCodeFragment_ViewBinding implements Unbinder {
    private VerifyCodeFragment target;

    /**
     * The back icon is kept only so unbind can detach its listener; it is not stored on the
     * fragment.
     */
    private View view2131231174;

    @UiThread
    public VerifyCodeFragment_ViewBinding(final VerifyCodeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing or has another type, so the layout must
        // contain all seven views.
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_verify_tip, "field 'tipTv'", MyFontTextView.class);
        target.code1Edit = Utils.findRequiredViewAsType(source, R.id.et_verify_code_1, "field 'code1Edit'", EditText.class);
        target.code2Edit = Utils.findRequiredViewAsType(source, R.id.et_verify_code_2, "field 'code2Edit'", EditText.class);
        target.code3Edit = Utils.findRequiredViewAsType(source, R.id.et_verify_code_3, "field 'code3Edit'", EditText.class);
        target.code4Edit = Utils.findRequiredViewAsType(source, R.id.et_verify_code_4, "field 'code4Edit'", EditText.class);
        target.code5Edit = Utils.findRequiredViewAsType(source, R.id.et_verify_code_5, "field 'code5Edit'", EditText.class);
        target.code6Edit = Utils.findRequiredViewAsType(source, R.id.et_verify_code_6, "field 'code6Edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_register_back, "method 'onViewClicked'");
        view2131231174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyCodeFragment target = this.target;
        // The target is read and set to null before the fields are cleared, so a repeated call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tipTv = null;
        target.code1Edit = null;
        target.code2Edit = null;
        target.code3Edit = null;
        target.code4Edit = null;
        target.code5Edit = null;
        target.code6Edit = null;

        view2131231174.setOnClickListener(null);
        view2131231174 = null;
    }
}
