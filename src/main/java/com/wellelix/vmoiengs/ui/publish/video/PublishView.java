/*
 * Callbacks the presenter uses to report label loading and publishing results to the screen, with
 * separate pairs for a first publish and a republish.
 */
package com.wellelix.vmoiengs.ui.publish.video;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.ArticleLabelBean;

import java.util.List;

interface PublishView extends BaseView {
    /**
     * Receives the data field of the label response.
     */
    void getLabelSuccess(List<ArticleLabelBean> data);

    void getLabelFail();

    void publishVideoSuccess();

    void publishVideoFail();

    void rePublishVideoSuccess();

    void rePublishVideoFail();
}
