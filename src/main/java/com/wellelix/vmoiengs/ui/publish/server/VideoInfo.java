/*
 * Plain mutable record of one video's file ID, name, cover URL, size, duration and creation time.
 */
package com.wellelix.vmoiengs.ui.publish.server;

public class VideoInfo {
    public String fileId;
    public String name;
    public String coverUrl;
    public int size;
    public int duration;
    public long createTime;
}
