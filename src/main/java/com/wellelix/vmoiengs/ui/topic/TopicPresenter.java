/*
 * Sends topic list requests through RequestDataManager with a fixed page size of 10 and passes
 * each outcome to the attached TopicView. Both methods share the same callback shape: an error
 * calls loadTopicFail, and a success passes the response body's data list with the page that was
 * requested. The fragments compare that page with their startPage to decide whether to replace or
 * append.
 */
package com.wellelix.vmoiengs.ui.topic;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.TopicBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

import java.util.List;

 class TopicPresenter extends BasePresenter<TopicView> {
    
    /**
     * 加载话题
     *
     * @param pageNum
     */
    public void loadTopic(int pageNum) {
        // The callback captures the pageNum argument, so each response is reported with the page
        // it answers, whatever the fragment's own counter holds by then.
        RequestDataManager.loadTopic(pageNum, 10, mView, new OkGoJsonCallback<BaseResponse<List<TopicBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<TopicBean>>> response) {
                mView.loadTopicFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<TopicBean>>> response) {
                mView.loadTopicSuccess(response.body().data, pageNum);
            }
        });
    }

    /**
     * 加载搜索话题
     *
     * @param searchName
     * @param pageNum
     */
    public void loadSearchTopic(String searchName, int pageNum) {
        // Same flow as loadTopic, with the search term sent along with the page and the page size
        // of 10.
        RequestDataManager.loadSearchTopic(searchName, pageNum, 10, mView, new OkGoJsonCallback<BaseResponse<List<TopicBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<TopicBean>>> response) {
                mView.loadTopicFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<TopicBean>>> response) {
                mView.loadTopicSuccess(response.body().data, pageNum);
            }
        });
    }

}
