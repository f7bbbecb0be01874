/*
 * Shows a full-screen dialog that lists countries under letter headers, with a side letter bar for
 * jumping between groups. The data and the selection callback arrive through newInstance and are
 * read when the view is built. Tapping a country reports it to the listener and closes the dialog.
 * The letter bar and the scroll listener share mShouldScroll and mToPosition, so a jump that
 * starts off screen can be finished once scrolling stops.
 */
package com.wellelix.vmoiengs.ui.register;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.CountryBean;
import com.wellelix.vmoiengs.widget.SlideBar;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;

import java.util.List;

public class SelectorCountryFragment  extends BaseDialogFragment<BasePresenter> {
    @BindView(R.id.iv_country_back)
    ImageView ivCountryBack;
    @BindView(R.id.rv_country)
    RecyclerView mRecyclerView;
    @BindView(R.id.bar_letter)
    SlideBar barLetter;

    private CountrySelectedListener selectedListener;
    private SelectorCountryAdapter mAdapter;
    private List<CountryBean> countryBeanList;
    private List<String> letterList;

    /**
     * The lists and the listener are held only in fields. initView reads both lists, so letterList
     * must not be null.
     */
    public static SelectorCountryFragment newInstance(List<CountryBean> countryBeanList, List<String> letterList, CountrySelectedListener selectedListener) {
        SelectorCountryFragment fragment = new SelectorCountryFragment();
        fragment.selectedListener = selectedListener;
        fragment.countryBeanList = countryBeanList;
        fragment.letterList = letterList;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which the
        // superclass call does, so this line has to run first. The later calls style the window
        // after it exists.
        getDialog().getWindow().requestFeature(1);//无标题
        super.onActivityCreated(savedInstanceState);
        // Colour 0 is fully transparent, so only the layout's own background shows. MATCH_PARENT
        // on both axes makes the dialog fill the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_selector_country;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        mAdapter = new SelectorCountryAdapter(countryBeanList);
        mRecyclerView.setAdapter(mAdapter);
        barLetter.setLetters(letterList.toArray(new String[0]));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows are ignored. If there is no listener, nothing happens and the dialog
                // stays open.
                if (mAdapter.getData().get(position).uiType == BaseDataBean.TYPE_CODE && selectedListener != null) {
                    selectedListener.updateCountry(mAdapter.getData().get(position));
                    dismissAllowingStateLoss();
                }
            }
        });
        barLetter.setOnTouchLetterChangeListener(new SlideBar.OnTouchLetterChangeListenner() {
            @Override
            public void onTouchLetterChange(boolean isFinish, String s) {
                // The list jumps only while the finger is on the bar; the report sent on release
                // is ignored.
                if (!isFinish) {
                    showLetter(s);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Finishes the third case of smoothMoveToPosition. Once the first scroll settles
                // with the target visible, this second call falls into the middle case and moves
                // the target to the top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mRecyclerView, mToPosition);
                }
            }
        });
    }

    private void showLetter(String letter) {
        // If no header matches, position stays 0 and the list scrolls to its start. If letter "C"
        // has its header at index 12, position becomes 12.
        int position = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).uiType == BaseDataBean.TYPE_LETTER
                    && mAdapter.getData().get(i).countryLetter.equals(letter)) {
                position = i;
                break;
            }
        }
        smoothMoveToPosition(mRecyclerView, position);
    }

    /**
     * Shared between smoothMoveToPosition and the scroll listener. They are set when a target lies
     * below the visible rows and cleared when the follow-up scroll runs.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    /**
     * Moves the row at position toward the top of the list. It compares the target with the first
     * and last laid-out children to pick one of three cases.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Children are attached in layout order, so position minus firstItem is the target's
            // child index. With firstItem 10 and position 13 this gives child 3, and scrolling by
            // that child's top offset brings it to the top.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // smoothScrollToPosition only scrolls until the row becomes visible, which leaves it
            // near the bottom. The position is saved so the scroll listener can make a second
            // pass.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @OnClick(R.id.iv_country_back)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    public interface CountrySelectedListener {
        void updateCountry(CountryBean item);
    }
}
