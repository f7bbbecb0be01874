/*
 * Loads a topic's two article feeds and sends article likes for the topic screen, passing every
 * outcome back to the view. Both feeds use the same label endpoint: the top feed asks for 30 items
 * with type fixed at 1, and the lower feed asks for 10 items with a caller-chosen type. Each
 * success passes the page number back, so the view knows which page the items belong to. Like
 * requests report the requested direction back on both success and failure.
 */
package com.wellelix.vmoiengs.ui.topicinfo;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseListResponse;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.LabelArticleBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class TopicInfoPresenter extends BasePresenter<TopicInfoView> {

    public void loadPGCTopic(long labelId, int pageNum) {
        // The page size of 30 and the type value of 1 are fixed for this feed; only the label and
        // page vary.
        RequestDataManager.loadLabelVideo(labelId, pageNum, 30, 1, mView, new OkGoJsonCallback<BaseResponse<BaseListResponse<LabelArticleBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<BaseListResponse<LabelArticleBean>>> response) {
                mView.loadPGCTopicFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<BaseListResponse<LabelArticleBean>>> response) {
                // A response body with no data block is handled like a network error, so the view
                // only gets success callbacks that carry an item list.
                if (response.body().data == null) {
                    mView.loadPGCTopicFail();
                    return;
                }
                mView.loadPGCTopicSuccess(response.body().data.items, pageNum);
            }
        });
    }

    public void loadUGCTopic(long labelId, int type, int pageNum) {
        // Unlike the top feed, this feed pages 10 items at a time and passes the caller's type
        // through unchanged.
        RequestDataManager.loadLabelVideo(labelId, pageNum, 10, type, mView, new OkGoJsonCallback<BaseResponse<BaseListResponse<LabelArticleBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<BaseListResponse<LabelArticleBean>>> response) {
                mView.loadUGCTopicFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<BaseListResponse<LabelArticleBean>>> response) {
                if (response.body().data == null) {
                    mView.loadUGCTopicFail();
                    return;
                }
                mView.loadUGCTopicSuccess(response.body().data.items, pageNum);
            }
        });
    }

    public void articleLike(int likeType, int objectType, String articleId, String userId) {
        RequestDataManager.articleLike(likeType, objectType, articleId, userId, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                // likeType 0 becomes true and any other value becomes false, so the view can undo
                // the matching optimistic state. For example, a failed request with likeType 0
                // calls articleLikeFail(true).
                mView.articleLikeFail(likeType == 0);
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // The article id comes back so the view can find the row to refresh.
                mView.articleLikeSuccess(likeType == 0, articleId);
            }
        });
    }
}
