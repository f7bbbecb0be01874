/*
 * Shows the home screen's tabbed pager. initData asks HomePresenter for the channel list, and
 * loadTabSuccess builds three index-aligned lists from it: titles, fragments and channel beans. It
 * puts a fixed 话题 tab at the front and a 专题 tab near the start, then hands the lists to a
 * ViewPager and SlidingTabLayout. On each page change, updateTabText restyles every tab title: the
 * selected one is enlarged, refreshes on a double tap and is reported to SCStatistics, and the
 * others switch the page on a single tap. The search icon opens SearchActivity.
 */
package com.wellelix.vmoiengs.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseFragment;
import com.wellelix.vmoiengs.bean.ChannelBean;
import com.wellelix.vmoiengs.ui.channel.ChannelFragment;
import com.wellelix.vmoiengs.ui.search.SearchActivity;
import com.wellelix.vmoiengs.ui.subject.SubjectFragment;
import com.wellelix.vmoiengs.ui.topic.TopicFragment;
import com.wellelix.vmoiengs.utils.SCStatistics;
import com.wellelix.vmoiengs.widget.OnDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 话题、频道列表
 */

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView {

    /**
     * Set only through newInstance and passed on to every page fragment that loadTabSuccess
     * creates.
     */
    private AppCompatActivity activity;

    @BindView(R.id.stl_home)
    SlidingTabLayout tabLayout;

    @BindView(R.id.vp_home)
    ViewPager mViewPager;
    /**
     * mTitles, mFragments and channelBeanList stay index-aligned, so position i in each describes
     * the same tab; both the adapter and updateTabText rely on this.
     */
    private final List<String> mTitles = new ArrayList<>();
    private HomePagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<ChannelBean> channelBeanList = new ArrayList<>();

    public static HomeFragment newInstance(AppCompatActivity activity) {
        HomeFragment fragment = new HomeFragment();
        fragment.activity = activity;
        return fragment;
    }

    /**
     * Butter Knife routes taps on the search icon here through HomeFragment_ViewBinding.
     */
    @OnClick({R.id.iv_home_search})
    public void click(View view) {
        if (view.getId() == R.id.iv_home_search) {
            goActivity(SearchActivity.class);
        }
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // Only onPageSelected does work: each time a page becomes current, all tab titles are
        // restyled and rewired for that position.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getHomeChannel();
    }

    /**
     * Walks every title, so the previous selection loses its large size and double-tap handler in
     * the same pass in which the new one gains them.
     */
    private void updateTabText(int position) {
        int size = mTitles.size();
        for (int i = 0; i < size; i++) {
            TextView titleView = tabLayout.getTitleView(i);
            // A pager that the system restored selects its saved page as soon as it gets its
            // adapter, before setViewPager has made the titles; loadTabSuccess styles them after.
            if (titleView == null) {
                continue;
            }
            // Clears any click listener on the title, so taps on it reach only the touch listener
            // set below.
            titleView.setOnClickListener(null);
            // Selected tab: 16sp text and a touch handler whose double tap refreshes the page. A
            // single tap does nothing, since this tab is already showing.
            if (i == position) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setTypeface(AppManager.typeface85);
                // finalI copies the loop index for the callbacks, which run later.
                int finalI = i;
                titleView.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.MyClickCallBack() {

                    @Override
                    public void doubleClick() {
                        // Rechecks the current page at tap time, so a tap is ignored unless this
                        // tab is still the one showing.
                        if (finalI == mViewPager.getCurrentItem()) {
                            // Each page type has its own updateData; a fragment of any other type
                            // is left alone.
                            if (mFragments.get(finalI) instanceof SubjectFragment) {
                                ((SubjectFragment) mFragments.get(finalI)).updateData();
                            } else if (mFragments.get(finalI) instanceof TopicFragment) {
                                ((TopicFragment) mFragments.get(finalI)).updateData();
                            } else if (mFragments.get(finalI) instanceof ChannelFragment) {
                                ((ChannelFragment) mFragments.get(finalI)).updateData();
                            }
                        }
                    }

                    @Override
                    public void oneClick() {
                    }
                }));

                // Reports the selected tab's id and title. The built-in tabs report their negative
                // ids: -1000002 for 话题 and -1000001 for 专题.
                SCStatistics.channelClickTrack(channelBeanList.get(position).channelId + "", mTitles.get(position));
            } else {
                // Unselected tab: 12sp text, and a single tap switches the pager to it, which
                // comes back here through onPageSelected.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                titleView.setTypeface(AppManager.typeface85);
                int finalI = i;
                titleView.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.MyClickCallBack() {

                    @Override
                    public void oneClick() {
                        mViewPager.setCurrentItem(finalI);
                    }

                    @Override
                    public void doubleClick() {

                    }
                }));
            }
        }
    }

    /**
     * The server channels fill the lists first; the two built-in tabs are then inserted at the
     * same index in all three lists so they stay aligned.
     */
    @Override
    public void loadTabSuccess(List<ChannelBean> tabBeanList) {
        dismissLoading();
        //导航条其他频道fragment
        channelBeanList.clear();
        channelBeanList.addAll(tabBeanList);
        int len = tabBeanList.size();
        for (int i = 0; i < len; i++) {
            // String.valueOf turns a null channelName into the text "null" rather than failing.
            mTitles.add(String.valueOf(tabBeanList.get(i).channelName));
            mFragments.add(ChannelFragment.newInstance(activity, tabBeanList.get(i)));
        }
        mAdapter = new HomePagerAdapter(getChildFragmentManager());
        // 话题 goes in at index 0 of every list, which shifts each server channel along by one.
        mTitles.add(0, "话题");
        ChannelBean topicBean = new ChannelBean();
        topicBean.channelName = "话题";
        topicBean.channelId = -1000002;
        channelBeanList.add(0, topicBean);
        mFragments.add(0, TopicFragment.newInstance(activity));

        // Index 3 when the server sent at least two channels; with fewer, the tab goes last.
        int subjectIndex = Math.min(3, mTitles.size());
        // Example: with five server channels the order becomes 话题, channel 0, channel 1, 专题,
        // channel 2 and so on; with none, it is 话题 then 专题.
        mTitles.add(subjectIndex, "专题");
        ChannelBean subjectBean = new ChannelBean();
        subjectBean.channelName = "专题";
        subjectBean.channelId = -1000001;
        channelBeanList.add(subjectIndex, subjectBean);
        mFragments.add(subjectIndex, SubjectFragment.newInstance(activity));
        // The adapter is attached only after all three lists are complete, since it reads their
        // sizes and entries.
        mViewPager.setAdapter(mAdapter);

        // setViewPager builds the tab titles from the adapter's page titles, so it must come after
        // setAdapter.
        tabLayout.setViewPager(mViewPager);
        // Keeps every page alive off-screen, so switching tabs does not destroy and rebuild a page
        // fragment.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Opens on position 1, which is the first server channel, or 专题 when the server sent none;
        // updateTabText then styles the tabs for that position.
        mViewPager.setCurrentItem(1);
        updateTabText(1);
    }

    /**
     * Only hides the loading indicator; no tabs are built, so the pager stays empty.
     */
    @Override
    public void loadTabFail() {
        dismissLoading();
    }

    /**
     * Serves pages straight from mFragments and titles from mTitles. FragmentPagerAdapter calls
     * getItem only when its FragmentManager holds no fragment for that position yet.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
