/*
 * Wallet state: whether withdrawal is allowed, and a balance read from "money" or "balance" as a
 * whole long.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletInfoBean implements Serializable {

    private static final long serialVersionUID = -3977465881991779301L;
    public boolean drawingsAble;// true :可提现 false:不可提现
    @SerializedName(value = "money", alternate = "balance")
    public long money;
}
