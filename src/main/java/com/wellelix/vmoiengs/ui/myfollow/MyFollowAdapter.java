/*
 * Binds each followed author to an item_my_follow row: avatar, author-type badge, name,
 * description and a follow-state icon. Only TYPE_FOLLOW is registered, so convert fills nothing
 * for any other item type. The follow icon is registered as a child click target, which is what
 * MyFollowActivity's item-child listener receives.
 */
package com.wellelix.vmoiengs.ui.myfollow;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.MyFollowBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

public class MyFollowAdapter extends BaseMultiItemQuickAdapter<MyFollowBean, BaseViewHolder> {

    public MyFollowAdapter(List<MyFollowBean> data) {
        super(data);
        // Items report their own type, and TYPE_FOLLOW maps to the item_my_follow layout.
        addItemType(BaseDataBean.TYPE_FOLLOW, R.layout.item_my_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_FOLLOW:
                //作者信息
                GlideUtils.loadRound(mContext, item.authorAvatar, helper.getView(R.id.iv_avatar));
                helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(item.authorType));
                helper.setText(R.id.tv_follow_name, item.authorName);
                helper.setText(R.id.tv_follow_describe, item.authorDescription);
                //关注关系
                helper.setImageResource(R.id.iv_follow_relation, UIUtils.getAuthorFollow(item.authorId, item.followRelation));
                helper.addOnClickListener(R.id.iv_follow_relation);

                break;
        }
    }
}
