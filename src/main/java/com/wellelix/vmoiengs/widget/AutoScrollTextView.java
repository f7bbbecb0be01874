package com.wellelix.vmoiengs.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line text that shows its texts in turn, each sliding in from below every SCROLL_TIME ms.
 * A tap reports the index of the text shown.
 */
public class AutoScrollTextView extends AppCompatTextView {
    private static final long SCROLL_TIME = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<String> textList = new ArrayList<>();
    private int index;
    private boolean scrolling;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % textList.size();
            setText(textList.get(index));
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(300);
            startAnimation(in);
            mHandler.postDelayed(this, SCROLL_TIME);
        }
    };

    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts again from the first text, so a rebound list row shows its own texts.
     */
    public AutoScrollTextView setTextList(ArrayList<String> textList) {
        this.textList = textList;
        index = 0;
        setText(textList.isEmpty() ? "" : textList.get(0));
        return this;
    }

    public AutoScrollTextView setOnItemClickListener(OnItemClickListener listener) {
        setOnClickListener(v -> {
            if (index < textList.size()) {
                listener.onItemClick(index);
            }
        });
        return this;
    }

    public void startAutoScroll() {
        scrolling = true;
        // A repeated start (a list row bound again) keeps a single timer.
        mHandler.removeCallbacks(mNext);
        // Off screen it only remembers the request; attaching starts the timer.
        if (textList.size() > 1 && ViewCompat.isAttachedToWindow(this)) {
            mHandler.postDelayed(mNext, SCROLL_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No ticking while off screen; the timer resumes when the view is attached again.
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
