/*
 * Stand-in for BaseRecyclerViewAdapterHelper's multi-type item (not served by any registry),
 * written from the app's calls: the row's type picks the layout given to addItemType.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
