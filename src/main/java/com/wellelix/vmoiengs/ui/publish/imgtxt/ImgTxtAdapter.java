/*
 * Shows the article's chosen images in a grid, with a trailing add slot that refresh appends while
 * fewer than nine images are present.
 */
package com.wellelix.vmoiengs.ui.publish.imgtxt;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.ImgBean;
import com.wellelix.vmoiengs.utils.GlideUtils;

import java.util.List;

/**
 * @Description：文章图片
 */
public class ImgTxtAdapter extends BaseMultiItemQuickAdapter<ImgBean, BaseViewHolder> {
    public ImgTxtAdapter(List<ImgBean> data) {
        super(data);
        addItemType(ImgBean.TYPE_IMG_PIC, R.layout.item_img_pic);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImgBean imgBean) {
        if (holder.getItemViewType() == ImgBean.TYPE_IMG_PIC) {
            // An empty path marks the add slot, which shows the add-photo icon and hides the
            // delete button; real images load from their path and show a delete button whose taps
            // reach the child-click listener.
            if (TextUtils.isEmpty(imgBean.getPath())) {
                holder.setImageResource(R.id.iv_img_pic, R.drawable.ic_add_photo);
                holder.setGone(R.id.iv_img_txt_delete, false);
            } else {
                GlideUtils.load(mContext, imgBean.getPath(), holder.getView(R.id.iv_img_pic), 4);
                holder.setGone(R.id.iv_img_txt_delete, true);
                holder.addOnClickListener(R.id.iv_img_txt_delete);
            }
        }
    }

    public void refresh(List<ImgBean> mDataList) {
        mData.clear();
        if (mDataList != null) {
            mData.addAll(mDataList);
        }
        // Caps the grid at nine cells: three images give four items with the add slot last, nine
        // images give nine items and no add slot, and refresh(null) leaves only the add slot.
        if (mData.size() < 9) {
            //最后一个添加选项
            ImgBean imgEntity = new ImgBean();
            imgEntity.setPath(null);
            mData.add(imgEntity);
        }
        notifyDataSetChanged();
    }
}
