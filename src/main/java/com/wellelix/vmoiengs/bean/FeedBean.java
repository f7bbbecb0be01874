/*
 * Maps one page of a video feed from JSON: the items plus the cursors used for the next load and
 * refresh requests.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 视频流bean
 */
public class FeedBean implements Serializable {

    private static final long serialVersionUID = 3896560099507187973L;
    @SerializedName(value = "timeParamBean", alternate = {"time_param"})
    public TimeParamBean timeParamBean;

    @SerializedName(value = "contentBeanList", alternate = {"items"})
    public List<ChannelContentBean> contentBeanList;

    /**
     * Holds the two paging cursors; both default to 0 when their keys are missing.
     */
    public static class TimeParamBean implements Serializable{

        private static final long serialVersionUID = 5596743071035229027L;
        /**
         * Read from "loadCursor" or "load_cursor".
         */
        @SerializedName(value = "loadCursor", alternate = {"load_cursor"})
        public long loadCursor;

        @SerializedName(value = "refreshCursor", alternate = {"refresh_cursor"})
        public long refreshCursor;
    }
}
