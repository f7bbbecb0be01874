/*
 * Binds each FansBean to an item_fans row: avatar, author-type badge, name, description and a
 * follow-state icon chosen from the author id and relation.
 */
package com.wellelix.vmoiengs.ui.fans;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.FansBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

public class FansAdapter extends BaseMultiItemQuickAdapter<FansBean, BaseViewHolder> {

    public FansAdapter(List<FansBean> data) {
        super(data);
        // Only TYPE_FANS is mapped to a layout, so convert handles just that type.
        addItemType(BaseDataBean.TYPE_FANS, R.layout.item_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean bean) {
        switch (helper.getItemViewType()){
            case BaseDataBean.TYPE_FANS:
                GlideUtils.loadRound(mContext,bean.authorAvatar,helper.getView(R.id.iv_avatar));
                helper.setImageResource(R.id.iv_avatar_tag,UIUtils.getAuthorTag(bean.authorType));
                helper.setText(R.id.tv_fans_name,bean.authorName);
                helper.setText(R.id.tv_fans_describe,bean.authorDescription);
                helper.setImageResource(R.id.iv_fans_relation,UIUtils.getAuthorFollow(bean.authorId,bean.followRelation));
                // Registers the relation icon as a child click so FansActivity's item-child
                // listener gets taps on it separately from whole-row clicks.
                helper.addOnClickListener(R.id.iv_fans_relation);
                break;
        }
    }
}
