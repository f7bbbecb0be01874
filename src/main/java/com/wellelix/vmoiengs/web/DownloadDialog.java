/*
 * Shows a non-cancelable AlertDialog with a text label above a horizontal progress bar, both built
 * in code. onCreate styles the window and then creates the views. setProgress writes the
 * percentage into both views, so it works only once the dialog has been created.
 */
package com.wellelix.vmoiengs.web;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DownloadDialog extends AlertDialog {
    private ProgressBar mProgressBar;
    private TextView mTextView;
    private Context mContext;

    protected DownloadDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs first to adjust the window; initView must run before any setProgress call,
        // since it creates the views that setProgress updates.
        setStyle();
        initView();
    }

    private void initView() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(20, 20, 20, 20);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTextView = new TextView(mContext);
        mTextView.setText("正在下载");
        mTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(mTextView);
        mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.addView(mProgressBar);
        setContentView(linearLayout);
    }

    private void setStyle() {
        // Neither the back key nor a tap outside closes the dialog, so the code that shows it must
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is three fifths of the screen width, with the division done first: 1080 px gives
        // 216 * 3 = 648.
        lp.width = (dm.widthPixels / 5) * 3;
    }

    public void setProgress(int current) {
        // The bar keeps its default maximum of 100, so current is read as a percent: 42 shows 42%
        // and fills the bar to 42.
        mTextView.setText(current + "%");
        mProgressBar.setProgress(current);
    }
}
