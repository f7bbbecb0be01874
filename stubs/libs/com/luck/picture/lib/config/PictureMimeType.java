// Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector): the media kinds
// openGallery takes.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
