/*
 * Stand-in for BaseRecyclerViewAdapterHelper's multi-type adapter (not served by any registry),
 * written from the app's calls: each row's layout is the one registered for its item type.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int getDataItemType(T item) {
        return item.getItemType();
    }

    @Override
    int getLayoutId(int viewType) {
        // An unregistered type gives 0, which the inflater rejects.
        return layouts.get(viewType);
    }
}
