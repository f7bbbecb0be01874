/*
 * Binds author search results to rows of item_search_author, filling in each row's avatar, author
 * tag, name, fan count and follow icon.
 */
package com.wellelix.vmoiengs.ui.searchresult.author;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.SearchAuthorBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

public class SearchAuthorAdapter extends BaseMultiItemQuickAdapter<SearchAuthorBean,BaseViewHolder> {

    public SearchAuthorAdapter(List<SearchAuthorBean> data) {
        super(data);
        // Only the author item type is mapped to a layout, so convert handles just that one case.
        addItemType(BaseDataBean.TYPE_SEARCH_AUTHOR, R.layout.item_search_author);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAuthorBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_SEARCH_AUTHOR:
                GlideUtils.loadRound(mContext, item.authorAvatar, helper.getView(R.id.iv_avatar));
                helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(item.authorType));
                helper.setText(R.id.tv_author_name, item.authorName);
                // An item with no totals gets an empty TotalBean before its fan count is read, so
                // this read does not hit null and later fan-count updates have an object to
                // change.
                if (item.totalBean == null) {
                    item.totalBean = new SearchAuthorBean.TotalBean();
                }
                helper.setText(R.id.tv_fan_num, UIUtils.getPvNum(item.totalBean.fansNum));
                helper.setImageResource(R.id.iv_author_relation, UIUtils.getAuthorFollow(item.authorId, item.followRelation));
                // Registers the follow icon so that taps on it reach the fragment's item-child
                // listener instead of the row click.
                helper.addOnClickListener(R.id.iv_author_relation);
                break;
        }
    }
}
