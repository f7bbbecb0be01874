/*
 * Shows a centered dialog with a red packet's title and formatted amount that back presses cannot
 * dismiss. newInstance places the values and an optional click callback on the fragment before it
 * is shown, and initView writes them into the views. The look button runs the callback and closes
 * the dialog, and the cancel icon only closes it.
 */
package com.wellelix.vmoiengs.ui.wallet;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class RedPacketDialog extends BaseDialogFragment {

    @BindView(R.id.tv_red_packed_title)
    MyFontTextView titleTextView;
    @BindView(R.id.tv_money)
    MyFontTextView moneyTextView;
    private DialogOnClickListener dialogOnClickListener;
    private String titleStr;
    private long money;

    public static RedPacketDialog newInstance(String title, long money, final DialogOnClickListener dialogOnClickListener) {
        RedPacketDialog redPacketDialog = new RedPacketDialog();
        // Not cancelable, so back presses and outside touches leave the dialog open and only the
        // two buttons in onViewClicked can close it.
        redPacketDialog.setCancelable(false);
        redPacketDialog.titleStr = title;
        redPacketDialog.money = money;
        redPacketDialog.dialogOnClickListener = dialogOnClickListener;
        return redPacketDialog;
    }

    @OnClick({
            R.id.tv_red_packed_look,
            R.id.iv_red_packet_cancel
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_red_packed_look:
                // When no listener was supplied this branch does nothing, so the dialog stays open
                // until the cancel icon is pressed.
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.dialogClick();
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.iv_red_packet_cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_red_packet;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The feature request must come before super.onActivityCreated, which sets the dialog's
        // content view, because requesting a window feature after content has been added throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent background and a wrap-content size let the dialog layout's own shape
        // decide what is visible, centered on screen.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initView() {
        titleTextView.setText(titleStr);
        moneyTextView.setText(UIUtils.getMoney(money));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public interface DialogOnClickListener {
        void dialogClick();

    }
}
