/*
 * Shows a full-screen dialog with a transparent window and a fixed block of "about" text, which
 * the back icon closes. The base dialog class inflates the layout named by getRootView and then
 * calls initView, which fills the bound text view. The back icon is wired to onViewClicked through
 * the binding class. No presenter is created, so nothing here loads data.
 */
package com.wellelix.vmoiengs.ui.setting;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class AboutAppFragment extends BaseDialogFragment {

    @BindView(R.id.ic_about_app_back)
    ImageView icAboutAppBack;

    @BindView(R.id.tv_app_content)
    MyFontTextView contentTv;

    public AboutAppFragment() {

    }

    public static AboutAppFragment newInstance() {
        AboutAppFragment fragment = new AboutAppFragment();
        return fragment;
    }


    @OnClick(R.id.ic_about_app_back)
    public void onViewClicked(View view) {
        // The id check ties dismissal to the back icon even though the handler receives whatever
        // view was clicked; dismissAllowingStateLoss still dismisses after the host state has been
        // saved instead of throwing.
        if (view.getId() == R.id.ic_about_app_back)
            dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature must run before super.onActivityCreated, which gives the dialog its
        // content view; calling it afterwards throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent background with MATCH_PARENT in both directions removes the default dialog
        // frame, so the layout fills the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Two paragraphs, each starting with two full-width spaces as an indent and ending in a
        // newline.
        String test="　　海外网（www.haiwainet.cn）于2012年11月6日正式上线，是人民日报海外版官方网站和新媒体平台。海外网第一时间向读者提供关于中国热点、国际时政，特别是涉华国际新闻事件的权威解读，致力于发展成为中国在海外具有重要影响力的新媒体。 \n" +
                "　　目前，海外网已构建起拥有网站、移动客户端、“两微”等多种媒体形态的跨平台传播体系，成为BBC等国际主流媒体和海外华文媒体的重要信息源。\n";
        contentTv.setText(test);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getRootView() {
        return R.layout.fargment_about_app;
    }

}
