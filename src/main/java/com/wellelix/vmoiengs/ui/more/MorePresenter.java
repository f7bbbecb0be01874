/*
 * Turns four article actions (share, load details, like and collect) into RequestDataManager calls
 * and reports each outcome back to the held MoreView mView. Each method passes mView into the
 * request along with an OkGoJsonCallback whose dataError and dataSuccess map one-to-one onto the
 * view's fail and success methods. No state is kept between calls. The like and collect results
 * are turned into a boolean taken from the request type before being handed to the view.
 */
package com.wellelix.vmoiengs.ui.more;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.ArticleInfoResponse;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

class MorePresenter extends BasePresenter<MoreView> {
    /**
     * 分享
     *
     * @param shareType shareType
     * @param itemId    资讯id
     * @param tag       来自哪个模块
     * @param type      收藏类型
     */

    public void articleShare(int shareType, int itemId, String tag, String type) {
        // The response body is never inspected here, so any dataSuccess counts as a successful
        // share and any dataError as a failure.
        RequestDataManager.articleShare(shareType, itemId, tag, type, mView, new OkGoJsonCallback<BaseResponse>() {

            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.shareFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.shareSuccess();
            }
        });
    }

    /**
     * 加载文章内容
     *
     * @param id id
     */

    public void getArticleInfo(String id) {
        RequestDataManager.getArticleInfo(id, mView, new OkGoJsonCallback<BaseResponse<ArticleInfoResponse>>() {
            @Override
            public void dataError(Response<BaseResponse<ArticleInfoResponse>> response) {
                mView.loadArticleInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<ArticleInfoResponse>> response) {
                // A successful response may still carry null data; that case is routed to the
                // failure callback, so the view always gets exactly one of its two calls.
                if (response.body().data == null) {
                    mView.loadArticleInfoFail();
                } else {
                    // Only the nested item is handed to the view, not the surrounding response
                    // object.
                    mView.loadArticleInfoSuccess(response.body().data.item);
                }
            }
        });
    }

    /**
     * @param likeType 0/1 关注 取消关注
     * @param itemId   资讯id
     * @param tag      来自哪个模块
     * @param type     收藏类型
     */

    public void articleLike(final int likeType, int itemId, String tag, String type) {
        // likeType is final so the anonymous callback can still read it when the response arrives
        // later.
        RequestDataManager.articleLike(likeType, itemId, tag, type, mView, new OkGoJsonCallback<BaseResponse>() {

            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.articleLikeFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // The flag is true only when likeType is 0; for example, likeType 1 yields
                // articleLikeSuccess(false).
                mView.articleLikeSuccess(likeType == 0);
            }
        });
    }

    /**
     * @param collectType 0/1 收藏 取消收藏
     * @param itemId      资讯id
     * @param tag         来自哪个模块
     * @param type        收藏类型
     */

    public void articleCollect(final int collectType, int itemId, String tag, String type) {
        // collectType is final for the same reason as likeType above: the callback reads it after
        // the request completes.
        RequestDataManager.articleCollect(collectType, itemId, tag, type, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.articleCollectFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // The flag is true only when collectType is 0, so collectType 1 yields
                // articleCollectSuccess(false).
                mView.articleCollectSuccess(collectType == 0);
            }
        });
    }
}
