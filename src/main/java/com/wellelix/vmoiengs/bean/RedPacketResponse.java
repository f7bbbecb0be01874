/*
 * Wraps a page of red packets: the list arrives under "redPacketBeanList" or "records", and the
 * count under "redCount" or "count".
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RedPacketResponse implements Serializable {

    private static final long serialVersionUID = -3531826197938680966L;
    @SerializedName(value = "redPacketBeanList", alternate = "records")
    public List<RedPacketBean> redPacketBeanList;
    @SerializedName(value = "redCount", alternate = "count")
    public int redCount;

}
