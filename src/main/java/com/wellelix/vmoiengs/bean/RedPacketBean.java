/*
 * Maps one red-packet record from JSON and always reports TYPE_RED_PACKET.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

public class RedPacketBean extends BaseDataBean {
    private static final long serialVersionUID = -6551669135595675961L;

    /**
     * money is a long read from totalPrice, while id is a String read from num.
     */
    @SerializedName(alternate = {"totalPrice"},value = "money")
    public long money;
    @SerializedName(alternate = {"num"},value = "id")
    public String id;
    @SerializedName(alternate = {"ruleName"},value = "title")
    public String title;
    @SerializedName(alternate = {"createTime"},value = "time")
    public long time;

    /**
     * Has no annotation, so only a JSON key named status fills it.
     */
    public int status;

    @Override
    public int getItemType() {
        return TYPE_RED_PACKET;
    }

}
