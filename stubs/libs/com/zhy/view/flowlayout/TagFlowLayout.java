// Stand-in for com.zhy.view.flowlayout.TagFlowLayout (flowlayout-lib): a FlowLayout whose tags
// come from a TagAdapter; a tap reports the tag and toggles its selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mAdapter;
    private final Set<Integer> mSelected = new TreeSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.attach(null);
        }
        mAdapter = adapter;
        adapter.attach(this);
        removeAllViews();
        // Tags are inflated without a parent, so their XML margins are lost; give them a gap.
        int gap = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            if (!(tag.getLayoutParams() instanceof MarginLayoutParams)) {
                MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(gap, gap, gap, gap);
                tag.setLayoutParams(lp);
            }
            final int position = i;
            tag.setOnClickListener(v -> onTagTapped(v, position));
            addView(tag);
        }
        applySelection(adapter.getPreset());
    }

    /** A copy of the selected positions, in ascending order. */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(mSelected);
    }

    void applySelection(Set<Integer> positions) {
        mSelected.clear();
        for (int i = 0; i < getChildCount(); i++) {
            boolean on = positions.contains(i);
            getChildAt(i).setSelected(on);
            if (on) {
                mSelected.add(i);
            }
        }
    }

    private void onTagTapped(View tag, int position) {
        // The app's callers leave a tag unselected by returning false from onTagClick, so a
        // click listener decides; without one the tap toggles.
        if (mOnTagClickListener != null && !mOnTagClickListener.onTagClick(tag, position, this)) {
            return;
        }
        if (!mSelected.remove(position)) {
            mSelected.add(position);
        }
        tag.setSelected(mSelected.contains(position));
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(getSelectedList());
        }
    }
}
