/*
 * Callbacks that FeedbackPresenter invokes when an image upload or a feedback request finishes.
 */
package com.wellelix.vmoiengs.ui.feedback;

import com.wellelix.vmoiengs.base.view.BaseView;

interface FeedbackView extends BaseView {

    void updateFileSuccess(String url);
    void updateFileFail();
    void feedbackSuccess();
    void feedbackFail();
}
