/*
 * A pull-to-refresh layout whose height can be capped. Once setMaxHeight has a positive value,
 * measuring uses that value as an upper bound in place of the parent's height spec.
 */
package com.wellelix.vmoiengs.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新界面
 */
public class MaxHeightSmartRefreshLayout extends SmartRefreshLayout
{

	/**
	 * -1 means no cap; 0 or any negative value also leaves measuring to the parent's spec.
	 */
	private int mMaxHeight = -1;

	public MaxHeightSmartRefreshLayout(Context context)
	{
		super(context);
	}

	public MaxHeightSmartRefreshLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MaxHeightSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public void setMaxHeight(int maxHeight)
	{
		// Takes effect on the next measure pass; this method does not request a layout by itself.
		this.mMaxHeight = maxHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The parent's spec is replaced outright, not combined: with setMaxHeight(600), the height
		// is measured AT_MOST 600 px whatever the parent offered.
		int newMaxHeight = mMaxHeight > 0 ?
				MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) :
				heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, newMaxHeight);
	}
}
