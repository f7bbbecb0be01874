/*
 * Holds a recommendation response: the items array becomes a list of OperateListBean sections.
 * Each section has a title, a tag and its own list of ChannelContentBean content.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable {

    private static final long serialVersionUID = 5691081035088905817L;

    @SerializedName(alternate = {"items"},value = "operateListBeanList")
    public List<OperateListBean> operateListBeanList;

    public static class OperateListBean implements Serializable {
        private static final long serialVersionUID = 6536031423995536197L;
        @SerializedName(alternate = {"operate_position_title"},value = "operateListTitle")
        public String operateListTitle;
        @SerializedName(alternate = {"operate_position_tag"},value = "operateListTag")
        public String operateListTag;
        @SerializedName(alternate = {"operate_position_content"},value = "channelContentBeanList")
        public List<ChannelContentBean> channelContentBeanList;

        /**
         * Prints only the title and the content list; operateListTag is not included.
         */
        @Override
        public String toString() {
            return "OperateListBean{" +
                    "operateListTitle='" + operateListTitle + '\'' +
                    ", channelContentBeanList=" + channelContentBeanList +
                    '}';
        }
    }


}
