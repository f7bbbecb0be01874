/*
 * Search entry screen that shows a hint and hot words fetched through SearchPresenter, the locally
 * stored search history, and a box in which the IME search key starts a search. Every route into a
 * search goes through intoSearch, which first stores the query with SearchHistoryManager and then
 * opens SearchResultActivity for a result. Each onResume rereads the history and rebuilds its
 * adapter, so changes made while the screen was away show up on return. When the result screen
 * answers with SEARCH_RESULT_CODE, its SEARCH_NAME extra is put back into the box with the cursor
 * at the end.
 */
package com.wellelix.vmoiengs.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.SearchHistoryBean;
import com.wellelix.vmoiengs.ui.common.SelectDialog;
import com.wellelix.vmoiengs.ui.searchresult.SearchResultActivity;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements MySearchView {
    @BindView(R.id.et_search)
    EditText searchEditText;
    @BindView(R.id.ll_search_hot)
    LinearLayout searchHotLayout;
    @BindView(R.id.fl_search_tag)
    TagFlowLayout tagLayout;
    @BindView(R.id.ll_search_history)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.rv_search_history)
    RecyclerView historyRecyclerView;

    public static final String SEARCH_RECOMMEND = "isRecommendWordUsed";//推荐词搜索
    public static final String SEARCH_HISTORY = "isHistoryWordUsed";//历史搜索
    /**
     * Extra key for the query text, used both to send it to SearchResultActivity and to read it
     * back in onActivityResult.
     */
    public static final String SEARCH_NAME = "searchName";
    /**
     * Request code for the result screen; on return only the result code is checked, not this one.
     */
    public static final int SEARCH_REQUEST_CODE = 2201;
    public static final int SEARCH_RESULT_CODE = 2202;

    /**
     * Snapshot of the stored history that the history adapter shows; click positions index into
     * this list.
     */
    private List<SearchHistoryBean> searchHistoryBeans;
    /**
     * Copy of the hot words in tag order, so a tag's position maps to its word; it stays null
     * until the hot-tag request succeeds.
     */
    private List<String> mHot;


    @OnClick({R.id.tv_search_cancel, R.id.iv_search_history_delete_all})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_search_cancel:
                finish();
                break;
            case R.id.iv_search_history_delete_all:
                showDelete();
                break;
        }
    }


    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        searchEditText.setTypeface(AppManager.typeface35);
        historyRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));
        historyRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected void setListener() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchEditText.setTypeface(AppManager.typeface35);
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Blank or whitespace-only input is ignored, and the query is trimmed before it is
                // stored or sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText().toString().trim())) {
                    intoSearch(new SearchHistoryBean(v.getText().toString().trim()), false, false);
                }
                // Returning false leaves the editor free to run its default handling of the
                // action.
                return false;
            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                searchEditText.setCursorVisible(hasFocus);
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tags are built from mHot, so position indexes the same list; this search is
                // flagged as a recommended-word search.
                intoSearch(new SearchHistoryBean(mHot.get(position)), false, true);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        /*获取热词和提示词*/
        mPresenter.getHotTag();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a query added by the search just made appears at
        // the top of the history.
        updateSearchHistory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code decides here; the query text comes from the returned intent's
        // SEARCH_NAME extra.
        if (resultCode == SEARCH_RESULT_CODE) {
            String searchStr = data.getStringExtra(SearchActivity.SEARCH_NAME);
            searchEditText.setText(searchStr);
            searchEditText.setSelection(searchEditText.getText().length());
        }
    }

    private void showDelete() {
        SelectDialog.newInstance("确定要清空搜索历史？", "取消", "确认", null, new SelectDialog.DialogRightOnClickListener() {
            @Override
            public void rightClick() {
                // Storage is cleared and the section hidden; the adapter's own list is left as it
                // is, but onResume rebuilds it from storage.
                SearchHistoryManager.deleteAll();
                searchHistoryLayout.setVisibility(View.GONE);
            }
        }).show(getSupportFragmentManager(), "search_delete");
    }

    @Override
    public void loadSearchHotTagSuccess(String hint, List<String> result) {
        searchEditText.setHint(hint);
        searchHotLayout.setVisibility(View.VISIBLE);
        // A fresh list is made on each success, so mHot and the new tag adapter hold the same
        // words in the same order.
        mHot = new ArrayList<>();
        mHot.addAll(result);
        MyTagAdapter adapter = new MyTagAdapter(mHot);
        tagLayout.setAdapter(adapter);
    }

    @Override
    public void loadSearchHotTagFail() {
        searchHotLayout.setVisibility(View.GONE);
    }

    private void updateSearchHistory() {
        searchHistoryBeans = SearchHistoryManager.getAll();
        // getAll returns null when nothing is stored, so both a null and an empty list hide the
        // section.
        if (searchHistoryBeans != null && !searchHistoryBeans.isEmpty()) {
            searchHistoryLayout.setVisibility(View.VISIBLE);
            // The adapter is built on searchHistoryBeans itself, so removing an entry from that
            // list below is what removes the row.
            HistorySearchAdapter adapter = new HistorySearchAdapter(searchHistoryBeans);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_search_history:
                            // Searching a history entry moves it to the front of the stored
                            // history, but the order on screen stays the same until the next
                            // onResume.
                            intoSearch(searchHistoryBeans.get(position), true, false);
                            break;
                        case R.id.iv_search_history_delete:
                            // The entry is deleted from storage by name and from the shown list by
                            // object. Emptying the list hides the whole section rather than
                            // leaving an empty one.
                            SearchHistoryManager.delete(searchHistoryBeans.get(position));
                            searchHistoryBeans.remove(searchHistoryBeans.get(position));
                            if (searchHistoryBeans.isEmpty()) {
                                searchHistoryLayout.setVisibility(View.GONE);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                    }
                }
            });
            historyRecyclerView.setAdapter(adapter);
        } else {
            searchHistoryLayout.setVisibility(View.GONE);
        }
    }

    private void intoSearch(SearchHistoryBean data, boolean isHistoryWordUsed, boolean isRecommandWordUsed) {
        /*默认加入搜索历史*/
        SearchHistoryManager.add(data);
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra(SEARCH_NAME, data.historyName);
        intent.putExtra(SEARCH_HISTORY, isHistoryWordUsed);
        intent.putExtra(SEARCH_RECOMMEND, isRecommandWordUsed);
        // Started for a result so the result screen can send a query back with SEARCH_RESULT_CODE.
        startActivityForResult(intent, SEARCH_REQUEST_CODE);
    }

    /**
     * Single row type whose text and delete icon are both registered as child-click views, so
     * their clicks reach onItemChildClick in updateSearchHistory.
     */
    public static class HistorySearchAdapter extends BaseMultiItemQuickAdapter<SearchHistoryBean, BaseViewHolder> {

        HistorySearchAdapter(List<SearchHistoryBean> data) {
            super(data);
            addItemType(BaseDataBean.TYPE_SEARCH_HISTORY, R.layout.item_search_history);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
            switch (helper.getItemViewType()) {
                case BaseDataBean.TYPE_SEARCH_HISTORY:
                    helper.setText(R.id.tv_search_history, item.historyName);
                    helper.addOnClickListener(R.id.tv_search_history);
                    helper.addOnClickListener(R.id.iv_search_history_delete);
                    break;
            }
        }
    }

    /**
     * Inner class because it inflates with the activity's mContext; each tag is an item_search_tag
     * text view showing one hot word.
     */
    public class MyTagAdapter extends TagAdapter<String> {

        MyTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            MyFontTextView textView = (MyFontTextView) View.inflate(mContext, R.layout.item_search_tag, null);
            textView.setText(s);
            return textView;
        }

    }
}
