/*
 * Callbacks the presenter uses to hand a page of topics, or a failure, back to either topic
 * fragment.
 */
package com.wellelix.vmoiengs.ui.topic;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.TopicBean;

import java.util.List;

 interface TopicView extends BaseView {
    /**
     * 加载话题成功
     *
     * @param list
     * @param pageNum
     */
    void loadTopicSuccess(List<TopicBean> list, int pageNum);

    /**
     * 加载话题失败
     */
    void loadTopicFail();
}
