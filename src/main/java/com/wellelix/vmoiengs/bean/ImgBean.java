/*
 * Extends the picture library's LocalMedia with a netUrl and a fixed adapter row type.
 */
package com.wellelix.vmoiengs.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;

/**
 * 图片bean
 */
public class ImgBean extends LocalMedia implements MultiItemEntity, Serializable {

    private static final long serialVersionUID = -2166087144253643273L;
    /**
     * Value 641 does not clash with any BaseDataBean type constant.
     */
    public static final int TYPE_IMG_PIC = 641;
    public String netUrl;

    @Override
    public int getItemType() {
        return TYPE_IMG_PIC;
    }
}
