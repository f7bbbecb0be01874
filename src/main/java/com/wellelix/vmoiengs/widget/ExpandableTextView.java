package com.wellelix.vmoiengs.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellelix.vmoiengs.R;

/**
 * Text that shows at most MAX_COLLAPSED_LINES lines with a toggle below it to expand and collapse.
 * The toggle appears only when the text is longer than that. The two children are the views with
 * ids expandable_text and expand_collapse; a layout may give them, otherwise they are inflated from
 * layout_expandable_text.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 3;

    private TextView mTv;
    private TextView mButton;
    private boolean mCollapsed = true;
    // Set when the text or state changed, so the next measure decides the lines and the toggle.
    private boolean mRelayout;
    // Per-position state of a list (null outside a list).
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    private void findViews() {
        if (mTv != null) {
            return;
        }
        if (findViewById(R.id.expandable_text) == null) {
            inflate(getContext(), R.layout.layout_expandable_text, this);
        }
        mTv = findViewById(R.id.expandable_text);
        mButton = findViewById(R.id.expand_collapse);
        mButton.setOnClickListener(this);
    }

    public void setText(String text) {
        findViews();
        mRelayout = true;
        mButton.setText(mCollapsed ? "展开" : "收起");
        mTv.setText(text);
        requestLayout();
    }

    /**
     * For list rows: the expanded state is read from and kept in collapsedStatus under position,
     * so a recycled row shows each text as the user left it. Unknown positions start collapsed.
     */
    public void setText(String text, SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        mCollapsed = collapsedStatus.get(position, true);
        setText(text);
    }

    public void setTypeface(Typeface typeface) {
        findViews();
        mTv.setTypeface(typeface);
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        if (mCollapsedStatus != null) {
            mCollapsedStatus.put(mPosition, mCollapsed);
        }
        mButton.setText(mCollapsed ? "展开" : "收起");
        mRelayout = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout || mTv == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // Measures the full text first to learn whether it needs the toggle at all.
        mButton.setVisibility(GONE);
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTv.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTv.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mButton.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
