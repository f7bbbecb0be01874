/*
 * Callbacks ChannelPresenter uses to report each request's outcome.
 */
package com.wellelix.vmoiengs.ui.channel;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.ChannelContentBean;
import com.wellelix.vmoiengs.bean.TopicBean;

import java.util.List;

interface ChannelView extends BaseView {

    void loadArticleListFail(boolean loadType);
    /**
     * The article pair carries the caller's loadType back, so the screen can tell which request
     * finished.
     */
    void loadArticleListSuccess(List<ChannelContentBean> list,boolean loadType);

    void loadRecommendSuccess(List<ChannelContentBean> operateListBeanList);
    void loadRecommendFail();

    void followSuccess(long authorId, int followType);
    void followFail(long authorId, int followType);

    void loadTopicInfoFail();

    void loadTopicInfoSuccess(TopicBean data);
}
