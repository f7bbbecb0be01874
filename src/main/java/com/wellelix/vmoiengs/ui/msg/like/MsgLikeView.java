/*
 * Callbacks the presenter uses to report each request's success or failure to the screen;
 * MsgLikeFragment implements all of them.
 */
package com.wellelix.vmoiengs.ui.msg.like;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.MsgLikeBean;
import com.wellelix.vmoiengs.bean.TopicBean;

import java.util.List;

interface MsgLikeView extends BaseView {
    void getNewLikeMsgSuccess();

    void loadLikeMsgSuccess(List<MsgLikeBean> data, int pageNum);

    void loadLikeMsgFail();

    void loadTopicInfoSuccess(TopicBean data);

    void loadTopicInfoFail();
}
