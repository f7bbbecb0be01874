/*
 * Shows article comments in a list, one row per item. Each row holds the top-level comment and,
 * when the item carries a reply, a nested reply block. The constructor registers one item type and
 * its layout, and convert fills only rows of that type, so a row of any other type is left
 * unfilled. Taps on the avatars, names, like count, reply icon and report icon are registered as
 * child clicks, so they reach whatever child click listener is set on the adapter.
 */
package com.wellelix.vmoiengs.ui.common;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.CommentBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

public class ArticleCommentAdapter extends BaseMultiItemQuickAdapter<CommentBean, BaseViewHolder> {

    public ArticleCommentAdapter(List<CommentBean> data) {
        super(data);
        // The multi-item adapter chooses a row layout from each item's type, so only CommentBean
        // items whose type equals TYPE_ARTICLE_COMMENT get this layout.
        addItemType(BaseDataBean.TYPE_ARTICLE_COMMENT, R.layout.item_article_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean item) {

        switch (holder.getItemViewType()) {
            case BaseDataBean.TYPE_ARTICLE_COMMENT:
                //一级评论
                GlideUtils.loadRound(mContext, item.userAvatar, holder.getView(R.id.iv_comment_avatar_1));
                holder.addOnClickListener(R.id.iv_comment_avatar_1);
                //作者标签
                holder.setImageResource(R.id.iv_comment_avatar_tag_1, UIUtils.getAuthorTag(item.userType));

                holder.setText(R.id.tv_comment_name_1, item.userName);
                holder.addOnClickListener(R.id.tv_comment_name_1);
                ((TextView) holder.getView(R.id.tv_comment_name_1)).setTypeface(AppManager.typeface85);
                holder.setText(R.id.tv_comment_time, UIUtils.getPublishTime(item.commentTime));
                holder.setText(R.id.tv_comment_content_1, item.commentContent);
                ((TextView) holder.getView(R.id.tv_comment_content_1)).setTypeface(AppManager.typeface35);

                //二级评论
                if (item.replyBean == null) {
                    // In this adapter library setGone(id, false) hides a view and setGone(id,
                    // true) shows it. Rows are recycled, so both branches set all three reply
                    // views: a row that last showed a reply must hide them again.
                    holder.setGone(R.id.ll_comment_ed, false);
                    holder.setGone(R.id.tv_comment_reply_tag, false);
                    holder.setGone(R.id.tv_comment_name_3, false);
                } else {
                    holder.setGone(R.id.ll_comment_ed, true);
                    holder.setGone(R.id.tv_comment_reply_tag, true);
                    holder.setGone(R.id.tv_comment_name_3, true);

                    // The reply author's name is written into two views, name_3 here and name_2
                    // further down, so both must be updated together.
                    holder.setText(R.id.tv_comment_name_3, item.replyBean.userName);
                    ((TextView) holder.getView(R.id.tv_comment_name_3)).setTypeface(AppManager.typeface85);
                    GlideUtils.loadRound(mContext, item.replyBean.userAvatar, holder.getView(R.id.iv_comment_avatar_2));
                    holder.addOnClickListener(R.id.iv_comment_avatar_2);
                    //作者标签
                    holder.setImageResource(R.id.iv_comment_avatar_tag_2, UIUtils.getAuthorTag(item.replyBean.userType));

                    holder.setText(R.id.tv_comment_name_2, item.replyBean.userName);
                    holder.addOnClickListener(R.id.tv_comment_name_2);
                    ((TextView) holder.getView(R.id.tv_comment_name_2)).setTypeface(AppManager.typeface85);
                    holder.setText(R.id.tv_comment_content_2, item.replyBean.commentContent);
                    ((TextView) holder.getView(R.id.tv_comment_content_2)).setTypeface(AppManager.typeface35);
                }

                // getPvNum formats the raw like count. The like view's selected state mirrors
                // isUp, so any state-based styling on it follows whether the current user has
                // liked the comment.
                holder.setText(R.id.tv_comment_like_num, UIUtils.getPvNum(item.upCount));
                holder.getView(R.id.tv_comment_like_num).setSelected(item.isUp);

                // The report icon is visible only when myself is false, so a user cannot report
                // their own comment.
                holder.setGone(R.id.iv_comment_report, !item.myself);
                holder.addOnClickListener(R.id.tv_comment_like_num);
                holder.addOnClickListener(R.id.iv_comment_reply);
                holder.addOnClickListener(R.id.iv_comment_report);
                break;
        }

    }
}
