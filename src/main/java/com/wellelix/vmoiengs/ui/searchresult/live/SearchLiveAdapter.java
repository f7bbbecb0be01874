/*
 * Draws live search results into the item_search_live layout, the only item type it registers.
 * convert fills in the cover, a pair of labels that depend on the status, the title and the author
 * row. It also registers the avatar as a child click target so the hosting fragment can open the
 * author.
 */
package com.wellelix.vmoiengs.ui.searchresult.live;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.SearchLiveBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

public class SearchLiveAdapter extends BaseMultiItemQuickAdapter<SearchLiveBean, BaseViewHolder> {

    public SearchLiveAdapter(List<SearchLiveBean> data) {
        super(data);
        addItemType(BaseDataBean.TYPE_SEARCH_LIVE, R.layout.item_search_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLiveBean item) {
        // Only the registered type is drawn; any other item type leaves the holder untouched.
        if (helper.getItemViewType() == BaseDataBean.TYPE_SEARCH_LIVE) {
            GlideUtils.loadCover(mContext, item.liveCovers, helper.getView(R.id.iv_live_cover), 4);
            // liveStatus sets the count label tv_live_join_num and the badge tv_live_type.
            // Statuses 3 and 6 show only the count label, 5 shows only the badge, and 4 and 8 show
            // both. Any other value changes neither view, so a recycled holder keeps whatever an
            // earlier item set.
            switch (item.liveStatus) {
                case 3:
                    helper.setGone(R.id.tv_live_join_num, true);
                    helper.setText(R.id.tv_live_join_num, "未开始");
                    helper.setGone(R.id.tv_live_type, false);
                    break;
                case 4:
                    helper.setGone(R.id.tv_live_join_num, true);
                    // The joined count is multiplied by multiple and cast to long before
                    // UIUtils.getPvNum formats it; for example, joinNum 120 and multiple 2 pass
                    // 240.
                    helper.setText(R.id.tv_live_join_num,
                            UIUtils.getPvNum((long) (item.joinNum * item.multiple)) + "人参与");
                    helper.setGone(R.id.tv_live_type, true);
                    helper.setText(R.id.tv_live_type, "直播中");
                    helper.setBackgroundRes(R.id.tv_live_type, R.drawable.ic_live_red);
                    break;
                case 5:
                    helper.setGone(R.id.tv_live_join_num, false);
                    helper.setGone(R.id.tv_live_type, true);
                    helper.setText(R.id.tv_live_type, "暂停");
                    helper.setBackgroundRes(R.id.tv_live_type, R.drawable.ic_live_blue);
                    break;
                case 6:
                    helper.setGone(R.id.tv_live_join_num, true);
                    helper.setText(R.id.tv_live_join_num, "已结束");
                    helper.setGone(R.id.tv_live_type, false);
                    break;
                case 8:
                    helper.setGone(R.id.tv_live_join_num, true);
                    helper.setText(R.id.tv_live_join_num,
                            UIUtils.getPvNum((long) (item.pvNum * item.multiple)) + "人收看");
                    helper.setGone(R.id.tv_live_type, true);
                    helper.setText(R.id.tv_live_type, "回顾");
                    helper.setBackgroundRes(R.id.tv_live_type, R.drawable.ic_live_blue);
                    break;
                default:
                    break;
            }
            // Appending "" makes a null title show as the text "null" instead of passing null to
            // setText.
            helper.setText(R.id.tv_live_title, item.liveTitle + "");
            helper.setText(R.id.tv_live_source, item.authorName);
            GlideUtils.loadRound(mContext, item.authorAvatar, helper.getView(R.id.iv_avatar));
            helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(item.authorType));
            // Clicks on the avatar reach the adapter's OnItemChildClickListener, which the
            // fragment uses to open the author page.
            helper.addOnClickListener(R.id.iv_avatar);
        }
    }
}
