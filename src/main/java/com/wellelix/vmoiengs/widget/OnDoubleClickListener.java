package com.wellelix.vmoiengs.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that tells a single tap from a double tap. A second tap within DOUBLE_TIME gives
 * doubleClick; a lone tap gives oneClick once that time has passed without a second tap.
 */
public class OnDoubleClickListener implements View.OnTouchListener {
    private static final long DOUBLE_TIME = 300;

    private final MyClickCallBack mCallBack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mCount;
    private final Runnable mOneClick = new Runnable() {
        @Override
        public void run() {
            mCount = 0;
            mCallBack.oneClick();
        }
    };

    public OnDoubleClickListener(MyClickCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mCount++;
            if (mCount == 1) {
                mHandler.postDelayed(mOneClick, DOUBLE_TIME);
            } else {
                mHandler.removeCallbacks(mOneClick);
                mCount = 0;
                mCallBack.doubleClick();
            }
        }
        // Consumes the whole gesture so the up event arrives here.
        return true;
    }

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }
}
