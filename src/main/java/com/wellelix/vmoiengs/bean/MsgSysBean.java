/*
 * Holds one system notice parsed from JSON, with icon, publisher, title, content and time under
 * readable names, and always reports TYPE_MSG_SYS.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

public class MsgSysBean extends BaseDataBean {

    private static final long serialVersionUID = 225879431079754385L;

    @SerializedName(alternate = {"icon"}, value = "avatar")
    public String avatar;
    @SerializedName(alternate = {"publisher"}, value = "name")
    public String name;
    @SerializedName(alternate = {"title"}, value = "msgTitle")
    public String msgTitle;
    @SerializedName(alternate = {"create_time"}, value = "msgTime")
    public long msgTime;
    @SerializedName(alternate = {"content_type"}, value = "contentType")
    public int contentType;
    /**
     * sysMsgId is a long read from id, so a non-numeric id fails Gson parsing.
     */
    @SerializedName(alternate = {"id"}, value = "sysMsgId")
    public long sysMsgId;
    @SerializedName(alternate = {"content"}, value = "msgContent")
    public String msgContent;

    @Override
    public int getItemType() {
        return TYPE_MSG_SYS;
    }


}
