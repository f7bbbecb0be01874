/*
 * Shows the results for one search query in five swipeable tabs. Each tab has its own fragment,
 * built with the same query and two flags that record whether the query came from history or from
 * a recommendation. A query typed here is saved to the search history and posted on EventBus as a
 * RefreshSearchEvent for the tab fragments to receive, so the activity makes no requests and has
 * no presenter. The selected tab title uses a different typeface from the others, and pressing
 * back hands the current query text to the caller.
 */
package com.wellelix.vmoiengs.ui.searchresult;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.SearchHistoryBean;
import com.wellelix.vmoiengs.event.RefreshSearchEvent;
import com.wellelix.vmoiengs.ui.search.SearchActivity;
import com.wellelix.vmoiengs.ui.search.SearchHistoryManager;
import com.wellelix.vmoiengs.ui.searchresult.author.SearchAuthorFragment;
import com.wellelix.vmoiengs.ui.searchresult.live.SearchLiveFragment;
import com.wellelix.vmoiengs.ui.searchresult.video.SearchVideoFragment;
import com.wellelix.vmoiengs.ui.subject.SearchSubjectFragment;
import com.wellelix.vmoiengs.ui.topic.SearchTopicFragment;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.et_search_result)
    EditText searchEditText;
    @BindView(R.id.stl_search_result)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_search_result)
    ViewPager mViewPager;

    /**
     * Tab titles are matched to mFragments by index, because the pager adapter reads both lists at
     * the same position, so they must be filled in the same order and to the same count.
     */
    private final List<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Both flags come from the launching intent and are cleared once the user submits a typed
     * query, so later events report that query as neither a history word nor a recommended word.
     */
    private boolean isHistoryWordUsed;
    private boolean isRecommendWordUsed;

    /**
     * Pages come from the prebuilt mFragments list, so getItem returns the same instance each time
     * instead of creating a new one.
     */
    private class ResultPagerAdapter extends FragmentPagerAdapter {
        ResultPagerAdapter(FragmentManager fm) {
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

    @OnClick({R.id.iv_search_result_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_search_result_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("searchName", searchEditText.getText().toString());
        setResult(SearchActivity.SEARCH_RESULT_CODE, intent);
        finish();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_search_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String searchName = getIntent().getStringExtra("searchName");
        isHistoryWordUsed = getIntent().getBooleanExtra("isHistoryWordUsed", false);
        isRecommendWordUsed = getIntent().getBooleanExtra("isRecommendWordUsed", false);
        searchEditText.setTypeface(AppManager.typeface35);
        searchEditText.setText(searchName);
        searchEditText.setSelection(searchEditText.getText().length());
        // The cursor stays hidden until the box gains focus, when the focus listener in
        // setListener shows it again.
        searchEditText.setCursorVisible(false);

        mTitles.add("视频");
        mTitles.add("直播");
        mTitles.add("作者");
        mTitles.add("话题");
        mTitles.add("专题");

        // Each tab gets the query and flags when it is created; later queries reach it only
        // through RefreshSearchEvent.
        mFragments.add(SearchVideoFragment.newInstance(this, searchName, isHistoryWordUsed, isRecommendWordUsed));
        mFragments.add(SearchLiveFragment.newInstance(this, searchName, isHistoryWordUsed, isRecommendWordUsed));
        mFragments.add(SearchAuthorFragment.newInstance(this, searchName, isHistoryWordUsed, isRecommendWordUsed));
        mFragments.add(SearchTopicFragment.newInstance(this, searchName, isHistoryWordUsed, isRecommendWordUsed));
        mFragments.add(SearchSubjectFragment.newInstance(this, searchName, isHistoryWordUsed, isRecommendWordUsed));

        ResultPagerAdapter resultPagerAdapter = new ResultPagerAdapter(getSupportFragmentManager());
        // Keeping all five pages offscreen stops the pager from destroying any fragment view, so
        // every tab stays registered on EventBus and follows new searches.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(resultPagerAdapter);
        tabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // Styles the first tab as selected at start; later tab changes are styled from
        // onPageSelected.
        updateTabText(0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchEditText.setTypeface(AppManager.typeface35);
            }
        });

        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled. The text is trimmed, a blank query is
            // dropped, and a non-blank one is stored in history before it is broadcast. Returning
            // false leaves the action to the editor's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEditText.setCursorVisible(false);
                UIUtils.hideKeyboard(searchEditText);
                String trim = v.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    SearchHistoryManager.add(new SearchHistoryBean(trim));
                    // A query typed and submitted here is neither a history word nor a recommended
                    // word, so both flags are reset before the event is built.
                    isHistoryWordUsed = false;
                    isRecommendWordUsed = false;
                    requestSearch(trim);
                }
            }
            return false;
        });
        searchEditText.setOnFocusChangeListener((v, hasFocus) -> searchEditText.setCursorVisible(hasFocus));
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

    /**
     * Walks every tab title, giving typeface55 to the one at position and typeface35 to the rest;
     * for example, selecting position 2 sets typeface55 on title 2 and typeface35 on titles 0, 1,
     * 3 and 4.
     */
    private void updateTabText(int position) {
        int length = mTitles.size();
        for (int i = 0; i < length; i++) {
            TextView titleView = tabLayout.getTitleView(i);
            if (i == position) {
                titleView.setTypeface(AppManager.typeface55);
            } else {
                titleView.setTypeface(AppManager.typeface35);
            }
        }
    }

    /**
     * Posts the query with the current flags; subscribers such as SearchAuthorFragment go back to
     * the first page and reload.
     */
    private void requestSearch(String searchName) {
        EventBus.getDefault().post(new RefreshSearchEvent(searchName, isHistoryWordUsed, isRecommendWordUsed));
    }
}
