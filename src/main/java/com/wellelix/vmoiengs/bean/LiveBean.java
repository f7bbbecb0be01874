/*
 * Carries one batch of live listings from JSON: the items array becomes contentBeanList of
 * LiveContentBean entries, and the time_param object fills the cursor values in TimeParamBean.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveBean implements Serializable {

    private static final long serialVersionUID = 3534561202519013670L;

    @SerializedName(alternate = {"time_param"}, value = "timeParamBean")
    public TimeParamBean timeParamBean;
    @SerializedName(alternate = {"items"}, value = "contentBeanList")
    public List<LiveContentBean> contentBeanList;

    /**
     * Nested cursor block; Gson sets only the keys it finds, so any absent cursor stays 0 and
     * cleanCursor stays false.
     */
    public static class TimeParamBean implements Serializable {

        private static final long serialVersionUID = 4888997751431613933L;
        @SerializedName(alternate = {"load_cursor"}, value = "loadCursor")
        public long loadCursor;
        @SerializedName(alternate = {"clean"}, value = "cleanCursor")
        public boolean cleanCursor;
        @SerializedName(alternate = {"refresh_cursor"}, value = "refreshCursor")
        public long refreshCursor;
        @SerializedName(alternate = {"id_cursor"}, value = "idCursor")
        public long idCursor;
    }

}
