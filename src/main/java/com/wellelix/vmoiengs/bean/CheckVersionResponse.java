/*
 * Maps a version-check response: a status envelope with code, status and two message fields,
 * version data in DataBean and paging figures in MetaBean.
 */
package com.wellelix.vmoiengs.bean;

import java.io.Serializable;

/**
 * 检查版本返回
 */
public class CheckVersionResponse implements Serializable {

    private static final long serialVersionUID = -3613815434967311519L;
    public String code;
    public String status;
    public String message;//消息
    public DataBean data;//数据
    public String msg;
    public MetaBean meta;

    /**
     * Paging figures; each is a primitive int, so a missing key reads as 0.
     */
    public static class MetaBean implements Serializable{
        private static final long serialVersionUID = -9177029361168056066L;

        public int total;

        public int pages;

        public int current;

        public int size;
    }

    /**
     * Holds the update details; both flags default to false when their keys are absent.
     */
    public static class DataBean implements Serializable{


        private static final long serialVersionUID = -5401382673717734894L;
        public String appUrl;
        public String changeLog;
        /**
         * Gson fills it only from the exact key "forceUpgrade", since the field has no annotation.
         */
        public boolean forceUpgrade;
        public boolean haveUpdated;
    }
}
