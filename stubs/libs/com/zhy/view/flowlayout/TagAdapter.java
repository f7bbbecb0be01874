// Stand-in for com.zhy.view.flowlayout.TagAdapter (flowlayout-lib): supplies one tag view per
// item to a TagFlowLayout and holds the positions to show as selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private final Set<Integer> mPreset = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Copies the positions; the layout showing this adapter selects exactly these. */
    public void setSelectedList(Set<Integer> set) {
        mPreset.clear();
        if (set != null) {
            mPreset.addAll(set);
        }
        if (mLayout != null) {
            mLayout.applySelection(mPreset);
        }
    }

    Set<Integer> getPreset() {
        return mPreset;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
