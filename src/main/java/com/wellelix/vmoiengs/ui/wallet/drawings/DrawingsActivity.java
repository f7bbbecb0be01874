/*
 * Withdrawal screen: it reads an amount from an edit field and sends it, with the WX info passed
 * in the intent, through DrawingsPresenter. The presenter answers through drawingsMoneySuccess or
 * drawingsMoneyFail, and either one opens a DrawingsResultFragment dialog showing the outcome. The
 * click handler and both callbacks use wxInfoBean, which initData parses from the intent extras.
 * The submit button stays disabled while the field is empty, and only a successful withdrawal
 * posts a RefreshWalletEvent on the EventBus.
 */
package com.wellelix.vmoiengs.ui.wallet.drawings;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.WXInfoBean;
import com.wellelix.vmoiengs.event.RefreshWalletEvent;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.CashierInputFilter;
import com.wellelix.vmoiengs.widget.MyFontTextView;

import org.greenrobot.eventbus.EventBus;

public class DrawingsActivity extends BaseActivity<DrawingsPresenter> implements DrawingsView {

    /**
     * Intent extra keys: DRAWINGS_WX_INFO carries a WXInfoBean as a JSON string for
     * GsonUtils.parse, and DRAWINGS_MONEY carries the available balance as a long, read as 0 when
     * absent.
     */
    public static final String DRAWINGS_WX_INFO = "drawings_wx_info";
    public static final String DRAWINGS_MONEY = "drawings_money";


    @BindView(R.id.tv_wallet_title)
    MyFontTextView tvWalletTitle;
    @BindView(R.id.iv_drawings_avatar)
    ImageView avatarIv;//微信头像
    @BindView(R.id.tv_drawings_name)
    MyFontTextView nameTv;//微信名称
    @BindView(R.id.tv_wallet_money_tip)
    MyFontTextView tipTv;//可提现金额
    @BindView(R.id.et_drawings)
    EditText drawingsEdit;
    @BindView(R.id.tv_wallet_drawings_tip)
    MyFontTextView drawingsTipTv;
    @BindView(R.id.tv_drawings_ok)
    MyFontTextView drawingsBtn;

    private WXInfoBean wxInfoBean;
    private long money;
    /**
     * Amount last submitted: the entered value times 100, rounded to a whole number, so "12.5"
     * becomes 1250.
     */
    private long drawingsMoney;

    @Override
    protected DrawingsPresenter createPresenter() {
        return new DrawingsPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvWalletTitle.setTypeface(AppManager.typeface85);
        nameTv.setTypeface(AppManager.typeface55);
        tipTv.setTypeface(AppManager.typeface55);
        drawingsEdit.setTypeface(AppManager.typeface55);
        drawingsTipTv.setTypeface(AppManager.typeface35);
        drawingsBtn.setTypeface(AppManager.typeface55);

        // The button starts disabled because the field starts empty, and only the text listener
        // below re-enables it. This keeps Double.parseDouble in the click handler from receiving
        // an empty string.
        drawingsBtn.setEnabled(false);

    }

    @Override
    protected void setListener() {
        drawingsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty field: 16sp text and a disabled button. Any text: 36sp text in the heavier
                // typeface and an enabled button.
                if (TextUtils.isEmpty(drawingsEdit.getText().toString())) {
                    drawingsEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    drawingsEdit.setTypeface(AppManager.typeface55);
                    drawingsBtn.setEnabled(false);
                } else {
                    drawingsEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                    drawingsEdit.setTypeface(AppManager.typeface85);
                    drawingsBtn.setEnabled(true);

                }

            }
        });
    }

    @Override
    protected void initData() {
        wxInfoBean = GsonUtils.parse(getIntent().getStringExtra(DRAWINGS_WX_INFO), WXInfoBean.class);
        money = getIntent().getLongExtra(DRAWINGS_MONEY, 0);
        // The filter gets the smaller of the balance and 20000, so a balance of 35000 yields 20000
        // and one of 1500 yields 1500. setFilters replaces any filters the layout declared.
        InputFilter[] inputFilters = new InputFilter[]{new CashierInputFilter(money>20000?20000:money)};
        drawingsEdit.setFilters(inputFilters);
        GlideUtils.loadRound(mContext, wxInfoBean.cover, avatarIv);
        nameTv.setText(wxInfoBean.name);
        // Shows the balance formatted by UIUtils.getMoney, together with the per-withdrawal limits
        // of 1 and 200 yuan.
        drawingsTipTv.setText(String.format("可用金额¥%s元，每笔提现最低1元，上限200元。",UIUtils.getMoney(money)));
    }


    @OnClick({R.id.ic_wallet_back, R.id.tv_drawings_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_wallet_back:
                finish();
                break;
            case R.id.tv_drawings_ok:
                // round to whole cents so values like 1.13 are not truncated to 112
                drawingsMoney = Math.round(Double.parseDouble(drawingsEdit.getText().toString()) * 100);
                // The presenter hands drawingsMoney back in its result callback, so the dialog
                // shows the amount that was sent.
                mPresenter.drawingsMoney(drawingsMoney,wxInfoBean.openid,wxInfoBean.name,wxInfoBean.cover);
                break;
        }
    }

    @Override
    public void drawingsMoneySuccess(long money) {
        // Posted before the dialog opens so RefreshWalletEvent subscribers can refresh. The
        // failure path below posts nothing.
        EventBus.getDefault().post(new RefreshWalletEvent(true));
        DrawingsResultFragment.newInstance(wxInfoBean,money,true).show(getSupportFragmentManager(),"drawings_success");
    }

    @Override
    public void drawingsMoneyFail(long money) {
        DrawingsResultFragment.newInstance(wxInfoBean,money,false).show(getSupportFragmentManager(),"drawings_fail");

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_drawings;
    }

}
