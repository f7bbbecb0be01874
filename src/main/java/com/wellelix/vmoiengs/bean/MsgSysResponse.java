/*
 * Wraps the notice array of a system-message response as a list of MsgSysBean items.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MsgSysResponse implements Serializable {

    private static final long serialVersionUID = -1378027749408647693L;

    @SerializedName(alternate = {"notice"},value = "msgSysBeanList")
    public List<MsgSysBean> msgSysBeanList;

}
