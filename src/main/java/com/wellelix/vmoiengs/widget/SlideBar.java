/*
 * Draws the letters array as a column of equal cells and turns a touch's y into a cell index.
 * onTouchEvent stores that index in touchIndex and invalidates, and onDraw reads it to paint the
 * touched letter darker; -1 means no finger is down.
 */
package com.wellelix.vmoiengs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index. Letters share the height equally; touching or dragging reports the letter
 * under the finger, and lifting the finger reports the last letter with isFinish true.
 */
public class SlideBar extends View {
    private String[] letters = new String[0];
    private int touchIndex = -1;
    private OnTouchLetterChangeListenner listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListenner listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Cells share the height equally, so a 520 px bar with 26 letters gives 20 px cells.
        float cellHeight = (float) getHeight() / letters.length;
        // Baseline offset that centres a letter vertically in its cell.
        float offset = (cellHeight - paint.ascent() - paint.descent()) / 2;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == touchIndex ? 0xFF333333 : 0xFF999999);
            canvas.drawText(letters[i], getWidth() / 2f, i * cellHeight + offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters the touch is not consumed; letters[index] below would otherwise index an
        // empty array.
        if (letters.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Scales y to a cell: with 26 letters on a 520 px bar, y = 105 gives 105 / 520 *
                // 26 = 5.25, so index 5, and the clamp below keeps drags above or below the bar on
                // the first or last letter.
                int index = (int) (event.getY() / getHeight() * letters.length);
                index = Math.max(0, Math.min(letters.length - 1, index));
                // Reported once per letter, not on every move within it.
                if (index != touchIndex) {
                    touchIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onTouchLetterChange(false, letters[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // touchIndex stays -1 until a down or move has picked a letter, so a lone cancel
                // reports nothing.
                if (listener != null && touchIndex >= 0) {
                    listener.onTouchLetterChange(true, letters[touchIndex]);
                }
                // Back to -1 so the highlight clears and the next touch reports its first letter
                // even when it is the same one.
                touchIndex = -1;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(boolean isFinish, String s);
    }
}
