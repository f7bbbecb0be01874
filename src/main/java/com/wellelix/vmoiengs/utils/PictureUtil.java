/*
 * Bitmap helpers: a fixed-size scale followed by a PNG size loop, and grabbing one frame of a
 * network video with MediaMetadataRetriever.
 */
package com.wellelix.vmoiengs.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;

public class PictureUtil {
    /**
     * 缩放到640x640后进行质量压缩
     */
    public static Bitmap simpleCompress2(Bitmap image) {
        // Scales to exactly 640x640 whatever the source aspect ratio, so non-square images are
        // stretched.
        Bitmap out = Bitmap
                .createScaledBitmap(image, 640, 640, true);

        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        out.compress(Bitmap.CompressFormat.PNG, 100, baos);

        // Size is measured in whole KB by integer division. The loop tries qualities 100, 90, and
        // so on down to 10, and stops once the encoded bytes are at most 200 KB or after the
        // quality-10 pass, when options reaches 0. The method returns out itself.
        while (baos.toByteArray().length / 1024 > 200) {
            baos.reset();
            out.compress(Bitmap.CompressFormat.PNG, options, baos);
            options -= 10;
            if (options == 0)
                break;
        }
        return out;
    }

    /**
     * 这个方法一定要在子线程
     *
     * @param videoUrl  在线视频URL地址
     * @param frameTime 第几帧时间（毫秒）
     */
    public static Bitmap getNetVideoBitmap(String videoUrl, long frameTime) {
        Bitmap b = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {

            // Only IllegalArgumentException is caught. The method returns null in that case or
            // when no frame is found. A frameTime of 1500 ms is passed on as 1,500,000 µs.
            retriever.setDataSource(videoUrl);

            // 这里设置的就是上面说的第几帧时间，单位为微秒

            b = retriever.getFrameAtTime(frameTime*1000);

        } catch (IllegalArgumentException e) {

            e.printStackTrace();

        } finally {
            // release() declares IOException on newer SDKs; nothing is left to do if it fails.
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }

        }
        return b;
    }
}
