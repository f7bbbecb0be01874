/*
 * Requests one page of articles for a label and reports the result to a LabelArticleView.
 */
package com.wellelix.vmoiengs.ui.label;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseListResponse;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.LabelArticleBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class LabelArticlePresenter extends BasePresenter<LabelArticleView> {

    /**
     * Asks for page number page of tag tagId, with 10 items per page. A network error or a
     * response without data calls loadLabelArticleFail. Otherwise the items go to
     * loadLabelArticleSuccess together with the page number that was requested.
     */
    public void loadLabelVideo(long tagId, int page) {
        RequestDataManager.loadLabelVideo(tagId, page, 10, 0, mView, new OkGoJsonCallback<BaseResponse<BaseListResponse<LabelArticleBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<BaseListResponse<LabelArticleBean>>> response) {
                mView.loadLabelArticleFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<BaseListResponse<LabelArticleBean>>> response) {
                if (response.body().data == null)
                    mView.loadLabelArticleFail();
                else
                    mView.loadLabelArticleSuccess(response.body().data.items, page);
            }
        });
    }

}
