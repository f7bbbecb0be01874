/*
 * Shows a centred, non-cancelable dialog with a title and either a single middle button or a
 * left/right pair of buttons. Which form appears depends on which newInstance factory built it.
 * The factories store the texts and callbacks in fields. initView later reads middleStr to choose
 * the button layout. setListener wires all three buttons the same way: run the matching callback
 * if one is set, then dismiss, then report the click to the analytics SDK.
 */
package com.wellelix.vmoiengs.ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SelectDialog extends BaseDialogFragment {

    @BindView(R.id.tv_dialog_title)
    MyFontTextView titleTextView;
    @BindView(R.id.tv_dialog_middle)
    MyFontTextView middleTextView;
    @BindView(R.id.ll_dialog_select)
    LinearLayout selectLayout;
    @BindView(R.id.tv_dialog_left)
    MyFontTextView leftTextView;
    @BindView(R.id.tv_dialog_right)
    MyFontTextView rightTextView;

    /**
     * Texts and callbacks come only from the factories. A field that a factory does not set stays
     * null, and a null callback makes its button only close the dialog.
     */
    private String titleStr;
    private String middleStr;
    private String leftStr;
    private String rightStr;
    private DialogLeftOnClickListener dialogLeftOnClickListener;
    private DialogMiddleOnClickListener dialogMiddleOnClickListener;
    private DialogRightOnClickListener dialogRightOnClickListener;

    /**
     * Fragments need a public no-argument constructor so the framework can instantiate them.
     * Callers use newInstance instead, which fills the fields.
     */
    public SelectDialog() {
    }

    /**
     * Two-button form: middleStr stays null, so initView shows the left/right pair.
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so only a
     * button closes it.
     */
    public static SelectDialog newInstance(String titleStr, String leftStr, String rightStr, DialogLeftOnClickListener dialogLeftOnClickListener,
                                           DialogRightOnClickListener dialogRightOnClickListener) {
        SelectDialog fragment = new SelectDialog();
        fragment.setCancelable(false);
        fragment.titleStr = titleStr;
        fragment.leftStr = leftStr;
        fragment.rightStr = rightStr;
        fragment.dialogLeftOnClickListener = dialogLeftOnClickListener;
        fragment.dialogRightOnClickListener = dialogRightOnClickListener;
        return fragment;
    }

    /**
     * One-button form. If middleStr is null or empty, initView still falls back to the left/right
     * pair, and those buttons show no text because their strings were never set.
     */
    public static SelectDialog newInstance(String titleStr, String middleStr, DialogMiddleOnClickListener dialogMiddleOnClickListener) {
        SelectDialog fragment = new SelectDialog();
        fragment.setCancelable(false);
        fragment.titleStr = titleStr;
        fragment.middleStr = middleStr;
        fragment.dialogMiddleOnClickListener = dialogMiddleOnClickListener;
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        final Window window = getDialog().getWindow();
        // requestFeature must run before super.onActivityCreated, because that is where the
        // fragment's view is placed into the dialog, and requesting a feature after content is set
        // throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // Styling comes after super. WRAP_CONTENT on both axes sizes the window to its content,
        // and CENTER keeps it in the middle of the screen.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }



    @Override
    protected void initView() {
        titleTextView.setText(titleStr);

        // TextUtils.isEmpty treats null and "" alike, so the two-button form always takes this
        // branch.
        if (TextUtils.isEmpty(middleStr)) {
            middleTextView.setVisibility(View.GONE);
            selectLayout.setVisibility(View.VISIBLE);
            leftTextView.setText(leftStr);
            rightTextView.setText(rightStr);
        } else {
            selectLayout.setVisibility(View.GONE);
            middleTextView.setVisibility(View.VISIBLE);
            middleTextView.setText(middleStr);
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_select;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void setListener() {
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The callback runs before the dialog is dismissed. dismissAllowingStateLoss still
                // closes the dialog after the host's state has been saved, where plain dismiss
                // would throw.
                if (null != dialogLeftOnClickListener) dialogLeftOnClickListener.leftClick();
                dismissAllowingStateLoss();
                // Reports the tap to the Sensors Data analytics SDK after the click has been
                // handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The middle button gets a listener even in the two-button form, but it is hidden there,
        // so it cannot be tapped.
        middleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != dialogMiddleOnClickListener) dialogMiddleOnClickListener.middleClick();
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != dialogRightOnClickListener) dialogRightOnClickListener.rightClick();
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public interface DialogLeftOnClickListener {
        void leftClick();
    }

    public interface DialogMiddleOnClickListener {
        void middleClick();
    }

    public interface DialogRightOnClickListener {
        void rightClick();
    }


}
