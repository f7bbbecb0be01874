// Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector): one picked image. Kept
// a plain bean, as the app copies it into its ImgBean subclass through Gson.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
