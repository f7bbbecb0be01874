/*
 * Holds a video frame bitmap and its source video path for a cover-picker row of fixed type
 * TYPE_COVER.
 */
package com.wellelix.vmoiengs.bean;

import android.graphics.Bitmap;

/**
 * 封面Bean
 */
public class CoverBean extends BaseDataBean{

    private static final long serialVersionUID = -4086802078931291172L;
    public Bitmap bitmap;
    public String videoPath;

    @Override
    public int getItemType() {
        return TYPE_COVER;
    }
}
