/*
 * Holds one red packet history record read by Gson, where each field takes its own key or the
 * alternate in its annotation, and reports a fixed list item type.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

public class RedPacketHistoryBean extends BaseDataBean {

    private static final long serialVersionUID = -7952877688957498876L;
    /**
     * Gson writes this back under "money" but also accepts "totalPrice"; it is kept as a whole
     * long.
     */
    @SerializedName(value = "money", alternate = "totalPrice")
    public long money;
    @SerializedName(value = "time", alternate = "createTime")
    public long time;
    public int status;
    @SerializedName(value = "title", alternate = "goods")
    public String title;
    @SerializedName(value = "failReason", alternate = "errorMsg")
    public String failReason;
    @SerializedName(value = "id", alternate = "num")
    public String id;

    @Override
    public int getItemType() {
        return TYPE_RED_PACKET_HISTORY;
    }
}
