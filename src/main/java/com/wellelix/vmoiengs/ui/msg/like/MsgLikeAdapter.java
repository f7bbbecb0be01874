/*
 * Binds each "liked me" message into the item_msg_like row. The adapter fills in the liker's
 * avatar, author tag, name and relative time. It then shows one of three content blocks: a
 * comment, a video or live item, or a topic, chosen by commentType and then articleType. Clickable
 * child views are registered with addOnClickListener, so the hosting fragment's item-child click
 * listener receives the taps and decides where to navigate.
 */
package com.wellelix.vmoiengs.ui.msg.like;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.MsgLikeBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

public class MsgLikeAdapter extends BaseMultiItemQuickAdapter<MsgLikeBean, BaseViewHolder> {
    public MsgLikeAdapter(List<MsgLikeBean> data) {
        super(data);
        // TYPE_MSG_LIKE is the only registered type, so convert fills only rows of that type and
        // the default branch leaves any other row untouched.
        addItemType(BaseDataBean.TYPE_MSG_LIKE, R.layout.item_msg_like);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgLikeBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_MSG_LIKE:
                // The avatar and the name are both registered as clickable, and the fragment sends
                // both to the same author page using likeMediaId.
                GlideUtils.loadRound(mContext, item.likeMediaAvatar, helper.getView(R.id.iv_msg_like_avatar_1));
                helper.addOnClickListener(R.id.iv_msg_like_avatar_1);
                helper.setImageResource(R.id.iv_msg_like_avatar_tag_1, UIUtils.getAuthorTag(item.likeMediaType));
                helper.setText(R.id.tv_msg_like_name_1, item.likeMediaName);
                helper.addOnClickListener(R.id.tv_msg_like_name_1);
                helper.setText(R.id.tv_msg_like_time, UIUtils.getPublishTime(item.likeTime));
                // A commentType of 0 means the like was on the user's own comment, so the row
                // shows the user's avatar, tag, name and comment text. Holders are recycled, so
                // every branch sets the visibility of all three blocks explicitly; otherwise a
                // block shown for an earlier item could stay visible.
                if (item.commentType == 0) {
                    //评论
                    helper.setText(R.id.tv_msg_like_tag, "赞了我的评论");
                    helper.setGone(R.id.ll_msg_like_comment, true);
                    helper.setGone(R.id.ll_msg_like_article, false);
                    helper.setGone(R.id.ll_msg_like_img_txt, false);
                    helper.addOnClickListener(R.id.ll_msg_like_comment);
                    GlideUtils.loadRound(mContext, item.myAvatar, helper.getView(R.id.iv_msg_like_avatar_2));
                    helper.setImageResource(R.id.iv_msg_like_avatar_tag_2, UIUtils.getAuthorTag(item.myType));
                    helper.setText(R.id.tv_msg_like_name_2, item.myName);
                    helper.setText(R.id.tv_msg_like_content_2, item.myComment);
                } else {
                    //文章
                    if (item.articleType == 2 || item.articleType == 7) {
                        // articleType 2 (a video) and 7 (a live) show the video block with cover,
                        // title, owner name and length.
                        helper.setText(R.id.tv_msg_like_tag, item.articleType == 2 ? "赞了我的视频" : "赞了我的直播");
                        helper.setGone(R.id.ll_msg_like_comment, false);
                        helper.setGone(R.id.ll_msg_like_article, true);
                        helper.setGone(R.id.ll_msg_like_img_txt, false);
                        // The fragment handles this click by articleType: 2 opens the article page
                        // and 7 opens the live page, both using articleId.
                        helper.addOnClickListener(R.id.ll_msg_like_article);
                        GlideUtils.load(mContext, item.articleCover, helper.getView(R.id.iv_msg_like_article_cover), 4);
                        helper.setText(R.id.tv_msg_like_article_title, item.articleTitle);
                        helper.setText(R.id.tv_msg_like_article_name, item.myName);
                        // The length comes from articleVideoLength, formatted by getLiveLength for
                        // both videos and lives.
                        helper.setText(R.id.tv_msg_like_article_video_time, UIUtils.getLiveLength(item.articleVideoLength));
                    } else if (item.articleType == 1) {//话题
                        helper.setText(R.id.tv_msg_like_tag, "赞了我参与的该话题内容");
                        helper.setGone(R.id.ll_msg_like_comment, false);
                        helper.setGone(R.id.ll_msg_like_article, false);
                        helper.setGone(R.id.ll_msg_like_img_txt, true);
                        helper.addOnClickListener(R.id.ll_msg_like_img_txt);
                        GlideUtils.load(mContext, item.topicBean.topicCover, helper.getView(R.id.iv_msg_like_img_txt_img), 4);
                        helper.setText(R.id.tv_msg_like_img_txt_title, "#" + item.topicBean.topicTitle + "#");
                    }
                }
                break;
            default:
                break;
        }
    }
}
