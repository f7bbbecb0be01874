/*
 * Video details with name, url, length, size and description, storing length, width and height as
 * ints.
 */
package com.wellelix.vmoiengs.bean;

import java.io.Serializable;

public class VideoInfoBean implements Serializable {

    private static final long serialVersionUID = 3278369507120266409L;
    public String video_name;
    public String url;
    public int video_length;
    public int video_width;
    public int video_height;
    public String desc;
}
