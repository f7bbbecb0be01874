package com.wellelix.vmoiengs.widget.banner;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter for a banner: one page per data item, each built by setView. When an item click
 * listener is set, a tap on a page reports its position.
 */
public abstract class BannerPagerAdapter extends PagerAdapter {
    private List mData;
    private OnItemClickListener mListener;

    public BannerPagerAdapter() {
    }

    public void setData(List data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Builds the page for the data item at position.
     */
    public abstract View setView(int position);

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = setView(position);
        if (mListener != null) {
            view.setOnClickListener(v -> mListener.onItemClick(position));
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
