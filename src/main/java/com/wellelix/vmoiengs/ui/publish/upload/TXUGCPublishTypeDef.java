/*
 * Holds the parameter, result and listener types that TXUGCPublish takes and reports.
 */
package com.wellelix.vmoiengs.ui.publish.upload;

/**
 * What TXUGCPublish takes and reports.
 */
public class TXUGCPublishTypeDef {

    public interface ITXVideoPublishListener {
        /**
         * Called on the main thread after each chunk, with the bytes sent so far and the file
         * size.
         */
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        /**
         * Optional; null or empty sends no cover.
         */
        public String coverPath;
        /**
         * Name without extension, since ".mp4" is appended.
         */
        public String fileName;
    }

    /**
     * retCode 0 is success; otherwise descMsg says why.
     */
    public static class TXPublishResult {
        /**
         * TXUGCPublish itself sets 1001 for failed or unreadable uploads; other nonzero values
         * come from the server.
         */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }
}
