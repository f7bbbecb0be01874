/*
 * Binds FollowBean rows to the item_follow layout, filling in the avatar, the author-type tag, the
 * name, the description and a relation icon chosen from the author id and followRelation. Only the
 * TYPE_FOLLOW view type is registered, and convert leaves rows of any other type unbound.
 */
package com.wellelix.vmoiengs.ui.follow;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.FollowBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

public class FollowAdapter extends BaseMultiItemQuickAdapter<FollowBean, BaseViewHolder> {

    public FollowAdapter(List<FollowBean> data) {
        super(data);
        addItemType(BaseDataBean.TYPE_FOLLOW, R.layout.item_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_FOLLOW:
                GlideUtils.loadRound(mContext, item.authorAvatar, helper.getView(R.id.iv_avatar));
                helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(item.authorType));
                helper.setText(R.id.tv_follow_name, item.authorName);
                helper.setText(R.id.tv_follow_describe, item.authorDescription);
                helper.setImageResource(R.id.iv_follow_relation, UIUtils.getAuthorFollow(item.authorId,item.followRelation));
                // Registering the icon as a child click target routes its taps to the activity's
                // item-child listener instead of the row click that opens the author page.
                helper.addOnClickListener(R.id.iv_follow_relation);
                break;
            default:
                break;
        }
    }
}
