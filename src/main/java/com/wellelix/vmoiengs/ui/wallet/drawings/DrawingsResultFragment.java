/*
 * Non-cancelable full-screen dialog that reports a withdrawal's result. newInstance stores the WX
 * info, amount and success flag both in fields and in the arguments, initView falls back to the
 * arguments when the fields are empty, and initData fills in the avatar, name, formatted amount
 * and a success or failure message. Back presses and outside taps cannot dismiss it. Its button
 * opens RedPacketHistoryActivity and finishes the host activity.
 */
package com.wellelix.vmoiengs.ui.wallet.drawings;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.bean.WXInfoBean;
import com.wellelix.vmoiengs.ui.wallet.history.RedPacketHistoryActivity;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class DrawingsResultFragment extends BaseDialogFragment {

    @BindView(R.id.tv_wallet_title)
    MyFontTextView titleTv;
    @BindView(R.id.iv_drawings_img)
    ImageView drawingsImgIv;
    @BindView(R.id.tv_drawings_result)
    MyFontTextView drawingsResultTv;
    @BindView(R.id.iv_drawings_avatar)
    ImageView avatarIv;
    @BindView(R.id.tv_drawings_name)
    MyFontTextView nameTv;
    @BindView(R.id.tv_drawings_money)
    MyFontTextView moneyTv;

    private WXInfoBean wxInfoBean;
    private long money;
    private boolean isSuccess;

    public static DrawingsResultFragment newInstance(WXInfoBean wxInfoBean, long money, boolean isSuccess) {
        DrawingsResultFragment fragment = new DrawingsResultFragment();
        fragment.setCancelable(false);
        fragment.wxInfoBean = wxInfoBean;
        fragment.money = money;
        fragment.isSuccess = isSuccess;
        // Kept in the arguments as well, so a dialog that the system recreates shows the same
        // result.
        Bundle args = new Bundle();
        // putSerializable requires WXInfoBean to be Serializable, and these keys must match the
        // ones initView reads.
        args.putSerializable("wx_info", wxInfoBean);
        args.putLong("money", money);
        args.putBoolean("is_success", isSuccess);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestFeature has to come before super.onActivityCreated, because DialogFragment sets
        // the dialog's content view there and window features cannot be requested after content is
        // added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        // A transparent background and MATCH_PARENT size let the layout fill the screen without
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the dialog only displays data it was given and sends no requests.
        return null;
    }

    @Override
    protected void initView() {
        // newInstance sets the fields, but they are empty after the system recreates the fragment
        // through its no-argument constructor. wxInfoBean serves as the marker, so a null one
        // causes all three values to be read from the arguments.
        if (wxInfoBean == null) {
            wxInfoBean = (WXInfoBean) getArguments().getSerializable("wx_info");
            money = getArguments().getLong("money");
            isSuccess = getArguments().getBoolean("is_success");
        }
        titleTv.setTypeface(AppManager.typeface85);
        drawingsResultTv.setTypeface(AppManager.typeface85);
        nameTv.setTypeface(AppManager.typeface85);
        moneyTv.setTypeface(AppManager.typeface85);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        GlideUtils.loadRound(mActivity, wxInfoBean.cover, avatarIv);
        nameTv.setText(wxInfoBean.name);
        // Formats the same long the activity sent, appending 元.
        moneyTv.setText(String.format("%s元", UIUtils.getMoney(money)));
        drawingsResultTv.setText(isSuccess ? "提现成功" : "提现失败");
        drawingsImgIv.setEnabled(isSuccess);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_drawings_result;
    }

    @OnClick(R.id.tv_drawings_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_drawings_ok:
                Intent intent = new Intent(mActivity, RedPacketHistoryActivity.class);
                mActivity.startActivity(intent);
                // When the dialog is hosted by DrawingsActivity, finishing it removes the
                // withdrawal screen, so going back from the history screen does not return to it.
                mActivity.finish();
                break;
        }
    }
}
