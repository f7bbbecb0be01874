/*
 * Models one topic read by Gson, where several fields accept more than one alternate key. The join
 * status is not a field of its own: it sits as JSON text in statusBean, and getTopicJoinStatus
 * parses it into StatusBean on each call.
 */
package com.wellelix.vmoiengs.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.wellelix.vmoiengs.utils.GsonUtils;

import java.io.Serializable;

public class TopicBean extends BaseDataBean {

    private static final long serialVersionUID = -5265420390917713124L;
    @SerializedName(value = "topicId", alternate = {"id", "topic_id"})
    public long topicId;
    @SerializedName(value = "topicJoinNum", alternate = {"number"})
    public long topicJoinNum;
    @SerializedName(value = "topicTitle", alternate = {"topic_name"})
    public String topicTitle;
    @SerializedName(value = "topicDesc", alternate = {"desc"})
    public String topicDesc;
    @SerializedName(value = "topicCover", alternate = {"icon", "topic_icon"})
    public String topicCover;
    @SerializedName(value = "statusBean", alternate = {"ext"})
    public String statusBean;

    public int getTopicJoinStatus() {
        // A null or empty status string yields 1 without parsing, so a topic with no ext data
        // reports status 1.
        if (TextUtils.isEmpty(statusBean)) {
            return 1;
        }
        StatusBean bean = GsonUtils.parse(statusBean, StatusBean.class);
        return bean.topicJoinStatus;
    }

    @Override
    public int getItemType() {
        return TYPE_TOPIC;
    }

    public static class StatusBean implements Serializable {
        private static final long serialVersionUID = -4543531731738133258L;

        /**
         * Any of three keys fills this value; if none is present, Gson leaves it at 0.
         */
        @SerializedName(value = "topicJoinStatus", alternate = {"participate_status", "partake_status"})
        public int topicJoinStatus;
    }
}
