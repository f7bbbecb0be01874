/*
 * Renders each video bean as one row: cover, title, author, a state label chosen by articleState,
 * and a selection checkbox and edit icon whose visibility depends on edit mode and state. The
 * activity switches the mode through setEdit and then rebinds the list. Taps on the edit icon
 * reach the activity's child-click listener.
 */
package com.wellelix.vmoiengs.ui.myvideo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.MyVideoBean;
import com.wellelix.vmoiengs.utils.GlideUtils;

import java.util.List;

public class MyVideoAdapter extends BaseMultiItemQuickAdapter<MyVideoBean, BaseViewHolder> {

    /**
     * Read on every bind; a change shows only after the activity notifies the adapter.
     */
    private boolean isEdit = false;

    public MyVideoAdapter(List<MyVideoBean> data) {
        super(data);
        // Only this item type is registered, so beans must report TYPE_MY_VIDEO to get this
        // layout.
        addItemType(BaseDataBean.TYPE_MY_VIDEO, R.layout.item_my_video);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVideoBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_MY_VIDEO:
                GlideUtils.load(mContext, item.articleCover, helper.getView(R.id.iv_my_video_cover),4);
                helper.setText(R.id.tv_my_video_title, item.articleTitle);
                helper.setText(R.id.tv_my_video_source, item.authorInfo.authorName);
                // tv_hind_transcoding is hidden on every bind and shown only for state 9, because
                // a recycled holder keeps the visibility set for its previous item.
                helper.setGone(R.id.tv_hind_transcoding, false);
                // State 1 hides the label; 6 shows the review-failed text in its own color; 3
                // shows the draft text; 5 and 9 show the uploading text.
                switch (item.articleState) {
                    case 1:
                        helper.setVisible(R.id.tv_my_video_state, false);
                        break;
                    case 6:
                        helper.setVisible(R.id.tv_my_video_state, true);
                        helper.setText(R.id.tv_my_video_state,"审核不通过");
                        helper.setTextColor(R.id.tv_my_video_state
                                , mContext.getResources().getColor(R.color.c_EC4B10));
                        break;
                    case 3:
                        helper.setVisible(R.id.tv_my_video_state, true);
                        helper.setText(R.id.tv_my_video_state,"草稿");
                        helper.setTextColor(R.id.tv_my_video_state
                                , mContext.getResources().getColor(R.color.c_939EA5));
                        break;
                    case 5:
                        helper.setVisible(R.id.tv_my_video_state, true);
                        helper.setText(R.id.tv_my_video_state,"上传中");
                        helper.setTextColor(R.id.tv_my_video_state
                                , mContext.getResources().getColor(R.color.c_939EA5));
                        break;
                    case 9:
                        helper.setVisible(R.id.tv_my_video_state, true);
                        helper.setText(R.id.tv_my_video_state,"上传中");
                        helper.setTextColor(R.id.tv_my_video_state
                                , mContext.getResources().getColor(R.color.c_939EA5));
                        helper.setGone(R.id.tv_hind_transcoding, true);
                        break;
                }
                // setGone shows the view when the flag is true and hides it otherwise, so
                // checkboxes appear only in edit mode, with their selected look taken from
                // isSelected.
                helper.setGone(R.id.iv_my_video_check, isEdit);
                helper.getView(R.id.iv_my_video_check).setSelected(item.isSelected);
                // The edit icon is hidden while a video is in state 5 or 9.
                helper.setGone(R.id.iv_my_video_edit
                        , item.articleState != 5&&item.articleState != 9 );
                // Routes taps on the edit icon to the activity's item-child click listener.
                helper.addOnClickListener(R.id.iv_my_video_edit);
                break;
        }
    }
}
