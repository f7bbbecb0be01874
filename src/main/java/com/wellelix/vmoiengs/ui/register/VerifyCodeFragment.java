/*
 * Shows a full-screen dialog with six single-character boxes for an SMS verification code sent to
 * the given phone number. Input moves forward box by box: a watcher on each of the first five
 * enables the next box, moves focus and the keyboard to it, and disables the current one, so one
 * box is editable at a time. The delete key on boxes two to six clears and reopens the previous
 * box. When the sixth box gets text, the six texts are joined and passed to the InputOverListener,
 * and resetEdit sends input back to the first box for another attempt.
 */
package com.wellelix.vmoiengs.ui.register;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class VerifyCodeFragment extends BaseDialogFragment<BasePresenter> {

    @BindView(R.id.tv_verify_tip)
    MyFontTextView tipTv;
    @BindView(R.id.et_verify_code_1)
    EditText code1Edit;
    @BindView(R.id.et_verify_code_2)
    EditText code2Edit;
    @BindView(R.id.et_verify_code_3)
    EditText code3Edit;
    @BindView(R.id.et_verify_code_4)
    EditText code4Edit;
    @BindView(R.id.et_verify_code_5)
    EditText code5Edit;
    @BindView(R.id.et_verify_code_6)
    EditText code6Edit;

    /**
     * Set only through newInstance, not kept in the fragment arguments; initView shows it in black
     * between the two grey parts of the tip text.
     */
    private String phoneNum;
    private InputOverListener inputOverListener;

    public static VerifyCodeFragment newInstance(String phoneNum, InputOverListener inputOverListener) {

        VerifyCodeFragment verifyCodeFragment = new VerifyCodeFragment();
        verifyCodeFragment.phoneNum = phoneNum;
        verifyCodeFragment.inputOverListener = inputOverListener;
        return verifyCodeFragment;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_verify_code;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onActivityCreated, because DialogFragment
        // sets the dialog's content view there and window features can't be requested after
        // content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // A recreated dialog has lost its listener, so the code could not be delivered; it
            // closes.
            dismissAllowingStateLoss();
            return;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Only the first box is made ready for typing here; the watchers enable the later boxes
        // one at a time.
        code1Edit.setEnabled(true);
        code1Edit.requestFocus();
        code1Edit.findFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void initView() {
        tipTv.setText(Html.fromHtml(String.format("<font color=\"#A4AEB5\">%s</font><font color=\"#000000\">%s</font><font color=\"#A4AEB5\">%s</font>","我们已向 ",phoneNum ," 发送验证码短信，该验证码10分钟内有效")));
    }

    @OnClick(R.id.iv_register_back)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListener() {
        // Each watcher links a box to the next one, forming a chain from one to six; the sixth box
        // gets its own watcher because it ends the chain.
        code1Edit.addTextChangedListener(new VerifyCodeTextWatcher(code1Edit, code2Edit));
        code2Edit.addTextChangedListener(new VerifyCodeTextWatcher(code2Edit, code3Edit));
        code3Edit.addTextChangedListener(new VerifyCodeTextWatcher(code3Edit, code4Edit));
        code4Edit.addTextChangedListener(new VerifyCodeTextWatcher(code4Edit, code5Edit));
        code5Edit.addTextChangedListener(new VerifyCodeTextWatcher(code5Edit, code6Edit));
        code6Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length check stops resetEdit's clearing of the sixth box from reporting an
                // empty code; with boxes holding 1, 2, 3, 4, 5, 6 the listener receives "123456".
                if (inputOverListener != null && editable.toString().length() != 0) {
                    inputOverListener.inputCode(code1Edit.getText().toString() + code2Edit.getText().toString() + code3Edit.getText().toString() + code4Edit.getText().toString() + code5Edit.getText().toString() + code6Edit.getText().toString());
                    // Disabling the last box and hiding the keyboard stops further typing after
                    // the code has been delivered.
                    code6Edit.setEnabled(false);
                    UIUtils.hideKeyboard(code6Edit);
                }
            }
        });
        // Each key listener points a box at the one before it; the first box gets none because it
        // has no earlier box.
        code2Edit.setOnKeyListener(new VerifyCodeOnKeyListener(code1Edit, code2Edit));
        code3Edit.setOnKeyListener(new VerifyCodeOnKeyListener(code2Edit, code3Edit));
        code4Edit.setOnKeyListener(new VerifyCodeOnKeyListener(code3Edit, code4Edit));
        code5Edit.setOnKeyListener(new VerifyCodeOnKeyListener(code4Edit, code5Edit));
        code6Edit.setOnKeyListener(new VerifyCodeOnKeyListener(code5Edit, code6Edit));


    }

    /**
     * Clears all six boxes and gives focus and the keyboard back to the first. The emptied texts
     * cause no forward moves, since the watchers act only on a length of one, and boxes two to six
     * keep whatever enabled state they had.
     */
    public void resetEdit(){
        code1Edit.setText("");
        code2Edit.setText("");
        code3Edit.setText("");
        code4Edit.setText("");
        code5Edit.setText("");
        code6Edit.setText("");

        code1Edit.setEnabled(true);
        code1Edit.setFocusable(true);
        code1Edit.requestFocus();
        code1Edit.findFocus();
        UIUtils.showKeyboard(code1Edit);
    }

    private static class VerifyCodeTextWatcher implements TextWatcher {

        EditText editText;
        EditText nextEditText;

        VerifyCodeTextWatcher(EditText editText, EditText nextEditText) {
            this.editText = editText;
            this.nextEditText = nextEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A box advances only when it holds exactly one character, so clearing a box (length
            // zero) never moves focus.
            if (editText.getText().toString().length() == 1) {
                nextEditText.setEnabled(true);
                editText.clearFocus();
                nextEditText.requestFocus();
                nextEditText.findFocus();
                UIUtils.showKeyboard(nextEditText);
                // Disabling the box that was just left means it can be reached again only through
                // the delete key on the following box.
                editText.setEnabled(false);
            }
        }
    }

    private static class VerifyCodeOnKeyListener implements View.OnKeyListener {

        EditText lastEditText; //上一个输入框
        EditText editText;

        public VerifyCodeOnKeyListener(EditText lastEditText, EditText editText) {
            this.lastEditText = lastEditText;
            this.editText = editText;
        }

        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            //回删键的键值是 67 且状态为 1（手指抬起）
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                // Clears the previous box rather than the current one, so one delete press steps
                // back and erases the prior digit; for example, on box three it empties box two
                // and moves focus there.
                lastEditText.setText("");
                lastEditText.setEnabled(true);
                editText.clearFocus();
                lastEditText.requestFocus();
                lastEditText.findFocus();
                UIUtils.showKeyboard(lastEditText);
                editText.setEnabled(false);
                // Returning true consumes the key-up event; other keys and the key-down half of a
                // delete press fall through.
                return true;
            }

            return false;
        }
    }

    /**
     * Receives the joined text of the six boxes once the last box gets input.
     */
    public interface InputOverListener {
        void inputCode(String code);
    }
}
