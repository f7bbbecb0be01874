/*
 * Maps one channel from JSON, taking either the long or the short key for id, name and order.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 频道
 */
public class ChannelBean implements Serializable {

    private static final long serialVersionUID = 7467162422338853065L;
    @SerializedName(value = "channelId", alternate = {"id"})
    public int channelId;

    @SerializedName(value = "channelName", alternate = {"name"})
    public String channelName;

    @SerializedName(value = "channelOrder", alternate = {"order"})
    public int channelOrder;

    /**
     * Builds a readable one-line dump of all three fields; ConfigBean.toString uses it when
     * printing its channel list.
     */
    @Override
    public String toString() {
        return "ChannelBean{" +
                "channelId=" + channelId +
                ", channelName='" + channelName + '\'' +
                ", channelOrder=" + channelOrder +
                '}';
    }
}
