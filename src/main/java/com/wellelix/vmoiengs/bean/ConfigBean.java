/*
 * Maps app configuration from JSON: the channel list and the search settings.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 配置文件
 */
public class ConfigBean implements Serializable {

    private static final long serialVersionUID = 4173650764675902876L;
    @SerializedName(value = "channelBeanList", alternate = {"columns"})
    public List<ChannelBean> channelBeanList;//频道列表

    @SerializedName(value = "searchConfigBean", alternate = {"search_config"})
    public SearchConfigBean searchConfigBean;//搜索

    /**
     * Prints the channel list through ChannelBean.toString; searchConfigBean prints in the default
     * Object form because SearchConfigBean does not override toString.
     */
    @Override
    public String toString() {
        return "ConfigBean{" +
                "channelBeanList=" + channelBeanList +
                ", searchConfigBean=" + searchConfigBean +
                '}';
    }

    /**
     * Holds the search hint text and the list of hot words.
     */
    public static class SearchConfigBean implements Serializable{

        private static final long serialVersionUID = 2268331783731998572L;
        @SerializedName(value = "hintWord", alternate = {"hint_word"})
        public String hintWord;

        @SerializedName(value = "hotWords", alternate = {"hot_words"})
        public List<String> hotWords;
    }
}
