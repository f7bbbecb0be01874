/*
 * Renders each comment notification into one row layout and picks one of two sub-panels depending
 * on whether the item carries the user's own comment text. Only TYPE_MSG_COMMENT is registered,
 * and rows of any other view type fall to the default branch and stay unbound. Every child view
 * given addOnClickListener reports through the adapter's item-child click listener, which
 * MsgCommentFragment handles by view id.
 */
package com.wellelix.vmoiengs.ui.msg.comment;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.MsgCommentBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

public class MsgCommentAdapter extends BaseMultiItemQuickAdapter<MsgCommentBean, BaseViewHolder> {

    public MsgCommentAdapter(List<MsgCommentBean> data) {
        super(data);
        // This is the only registered view type, so a bean must report TYPE_MSG_COMMENT as its
        // item type to get this layout.
        addItemType(BaseDataBean.TYPE_MSG_COMMENT, R.layout.item_msg_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgCommentBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_MSG_COMMENT:
                GlideUtils.loadRound(mContext, item.commentMediaAvatar, helper.getView(R.id.iv_msg_comment_avatar_1));
                // The avatar and name clicks both reach the fragment, which opens the commenter's
                // author page using commentMediaId.
                helper.addOnClickListener(R.id.iv_msg_comment_avatar_1);
                helper.setImageResource(R.id.iv_msg_comment_avatar_tag_1, UIUtils.getAuthorTag(item.commentMediaType));
                helper.setText(R.id.tv_msg_comment_name_1, item.commentMediaName);
                helper.addOnClickListener(R.id.tv_msg_comment_name_1);
                helper.setText(R.id.tv_msg_comment_time, UIUtils.getPublishTime(item.commentTime));
                helper.setText(R.id.tv_msg_comment_content_1, item.commentContent);
                ((TextView) helper.getView(R.id.tv_msg_comment_content_1)).setTypeface(AppManager.typeface35);
                // An empty myContent (null or "") marks a comment on the user's video, so the
                // article panel is shown. Otherwise the item is a reply to the user's own comment,
                // and the quoted-comment panel is shown. The boolean in setGone means visible, so
                // true shows a panel and false hides it.
                if (TextUtils.isEmpty(item.myContent)) {
                    helper.setText(R.id.tv_msg_comment_tag, "评论了我的视频");
                    helper.setGone(R.id.ll_msg_comment_article, true);
                    helper.addOnClickListener(R.id.ll_msg_comment_article);
                    helper.setGone(R.id.ll_msg_comment_comment, false);
                    GlideUtils.load(mContext, item.articleCover, helper.getView(R.id.iv_msg_comment_article_cover), 4);
                    helper.setText(R.id.tv_msg_comment_article_title, item.articleTitle);
                    // The article byline shows myName, the user's own name, not the commenter's.
                    helper.setText(R.id.tv_msg_comment_article_name, item.myName);
                    helper.setText(R.id.tv_msg_comment_article_video_time, UIUtils.getLiveLength(item.articleVideoLength));
                } else {
                    helper.setText(R.id.tv_msg_comment_tag, "回复了我");
                    helper.setGone(R.id.ll_msg_comment_article, false);
                    helper.setGone(R.id.ll_msg_comment_comment, true);
                    helper.addOnClickListener(R.id.ll_msg_comment_comment);
                    GlideUtils.loadRound(mContext, item.myAvatar, helper.getView(R.id.iv_msg_comment_avatar_2));
                    helper.setImageResource(R.id.iv_msg_comment_avatar_tag_2, UIUtils.getAuthorTag(item.myType));
                    helper.setText(R.id.tv_msg_comment_name_2, item.myName);
                    helper.setText(R.id.tv_msg_comment_content_2, item.myContent);
                    ((TextView) helper.getView(R.id.tv_msg_comment_content_2)).setTypeface(AppManager.typeface35);
                }
                // The reply button is wired in both branches, so every row can open the reply
                // dialog.
                helper.addOnClickListener(R.id.iv_msg_comment_reply);
                break;
            default:
                break;
        }
    }

}
