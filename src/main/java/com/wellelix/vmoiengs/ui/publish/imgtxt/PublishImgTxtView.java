/*
 * Callbacks the presenter uses to report image upload results and the outcome of the publish
 * request.
 */
package com.wellelix.vmoiengs.ui.publish.imgtxt;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.ImgBean;

import java.util.List;

interface PublishImgTxtView extends BaseView{
    void updateFileSuccess(List<ImgBean> fileIds);
    void updateFileFail();
    void publishVideoSuccess();
    void publishVideoFail();
}
