/*
 * Binds author article items into video rows and supports a partial rebind that refreshes only the
 * view-count text. `convert` fills cover, length, view count, title and publish time on a full
 * bind. `onBindViewHolder` with payloads skips all of that when the fragment sends `UPDATE_PV`.
 */
package com.wellelix.vmoiengs.ui.author.video;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.AuthorArticleBean;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;

import java.util.List;

public class AuthorVideoAdapter extends BaseMultiItemQuickAdapter<AuthorArticleBean,BaseViewHolder> {
    /**
     * Payload tag the fragment passes to `notifyItemChanged`; when it arrives, only the view-count
     * text is rebound and cover loading is skipped.
     */
    public static final String UPDATE_PV = "update_pv";

    public AuthorVideoAdapter(List<AuthorArticleBean> data) {
        super(data);
        addItemType(BaseDataBean.TYPE_AUTHOR_ARTICLE, R.layout.item_author_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuthorArticleBean item) {
        switch (holder.getItemViewType()){
            case BaseDataBean.TYPE_AUTHOR_ARTICLE:
                // The trailing 4 is passed straight to `GlideUtils.loadCover`; its meaning is
                // defined there.
                GlideUtils.loadCover(mContext,item.coverList,holder.getView(R.id.iv_video_cover),4);
                holder.setText(R.id.tv_video_length, UIUtils.getVideoLength(item.videoLength));
                holder.setText(R.id.tv_video_pv,UIUtils.getPvNum(item.pvNum));
                holder.setText(R.id.tv_video_title,String.valueOf(item.title));
                holder.setText(R.id.tv_article_time,UIUtils.getPublishTime(item.publishTime));
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a normal full bind, which ends up in `convert`.
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else{
            // Adapter positions count header views, so the header count is subtracted to get the
            // data index; with one header, position 3 maps to item 2.
            AuthorArticleBean item = getItem(position - getHeaderLayoutCount());
            if(item!=null){
                // Only the first payload is read, and it must be a String or the cast throws.
                if (((String) payloads.get(0)).equals(UPDATE_PV)) {
                    holder.setText(R.id.tv_video_pv,UIUtils.getPvNum(item.pvNum));
                }
            }
        }
    }
}
