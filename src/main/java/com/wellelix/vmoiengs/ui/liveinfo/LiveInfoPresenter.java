/*
 * Issues the live screen's network requests through RequestDataManager and turns each response
 * into one callback on the LiveInfoView held in mView. Each public method starts one request with
 * an anonymous OkGoJsonCallback, whose dataError and dataSuccess branches pick the view method.
 * Final arguments such as onlyUpdate, pageNum, type, authorId and content are captured and passed
 * back, so the view can match a result to its request. Posting a comment or a reply builds the new
 * CommentBean locally from the returned id instead of reloading the list. mView must be set before
 * any call, since it is passed to the request and used in the callbacks.
 */
package com.wellelix.vmoiengs.ui.liveinfo;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.CommentBean;
import com.wellelix.vmoiengs.bean.CommentListBean;
import com.wellelix.vmoiengs.bean.LiveBoxInfoBean;
import com.wellelix.vmoiengs.bean.LiveInfoBean;
import com.wellelix.vmoiengs.bean.LiveStateBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.wellelix.vmoiengs.ui.my.MyInfoManager;
import com.lzy.okgo.model.Response;

class LiveInfoPresenter extends BasePresenter<LiveInfoView> {
    /**
     * onlyUpdate plays no part in the request; it is only handed back unchanged to
     * loadLiveInfoSuccess.
     */
    public void getLiveInfo(String liveId, final boolean onlyUpdate) {
        RequestDataManager.getLiveInfo(liveId, mView, new OkGoJsonCallback<BaseResponse<LiveInfoBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LiveInfoBean>> response) {
                mView.loadLiveInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LiveInfoBean>> response) {
                // data is passed on without a null check, so loadLiveInfoSuccess can receive null
                // when the body carries none.
                mView.loadLiveInfoSuccess(response.body().data, onlyUpdate);
            }
        });
    }

    public void getLiveBoxInfo(String liveId) {
        RequestDataManager.getLiveBoxInfo(liveId, mView, new OkGoJsonCallback<BaseResponse<LiveBoxInfoBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LiveBoxInfoBean>> response) {
                mView.loadLiveBoxInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LiveBoxInfoBean>> response) {
                mView.loadLiveBoxInfoSuccess(response.body().data);
            }
        });
    }

    public void loadComments(String liveId, final int pageNum) {
        RequestDataManager.loadComment(liveId, pageNum, mView, new OkGoJsonCallback<BaseResponse<CommentListBean>>() {
            @Override
            public void dataError(Response<BaseResponse<CommentListBean>> response) {
                mView.loadCommentFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<CommentListBean>> response) {
                // A successful response without data counts as a failure, so the view sees one
                // fail path for both cases. Otherwise the comments, the reported length as the
                // total size and the requested pageNum go to the view. For example, a request for
                // page 2 reports pageNum 2 no matter when its response arrives.
                if (response.body().data == null) {
                    mView.loadCommentFail();
                } else {
                    mView.loadCommentSuccess(response.body().data.comments, response.body().data.length, pageNum);
                }
            }
        });
    }

    public void updateLiveState(String liveId) {
        RequestDataManager.updateLiveState(liveId, mView, new OkGoJsonCallback<BaseResponse<LiveStateBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LiveStateBean>> response) {
                mView.updateLiveStateFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LiveStateBean>> response) {
                mView.updateLiveStateSuccess(response.body().data);
            }
        });
    }

    public void articleComment(int articleType, String articleId, String replyAuthorId, final String content) {
        RequestDataManager.articleComment(articleType, articleId, replyAuthorId, content, mView, new OkGoJsonCallback<BaseResponse<Long>>() {

            @Override
            public void dataError(Response<BaseResponse<Long>> response) {
                mView.commentFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<Long>> response) {
                // The response data is the new comment's id; when it is missing, the post is
                // treated as failed.
                if (response.body().data == null) {
                    mView.commentFail();
                } else {
                    // Builds the comment locally so the view can show it at once. Its content is
                    // the text that was sent, its time is the device clock in milliseconds, and it
                    // is marked as the user's own and not liked.
                    CommentBean comment = new CommentBean();
                    comment.commentId = response.body().data;
                    comment.commentContent = content;
                    comment.commentTime = System.currentTimeMillis();
                    // Author fields are copied only when profile info is available; otherwise they
                    // keep CommentBean's defaults.
                    if (MyInfoManager.getMyInfo() != null) {
                        comment.userAvatar = MyInfoManager.getMyInfo().authorAvatar;
                        comment.userId = MyInfoManager.getMyInfo().authorId;
                        comment.userType = MyInfoManager.getMyInfo().authorType;
                        comment.userName = MyInfoManager.getMyInfo().authorName;
                    }
                    comment.myself = true;
                    comment.isUp = false;
                    mView.commentSuccess(comment);
                }
            }
        });
    }

    /**
     * commentBean is dereferenced for its commentId before the request, so it must not be null. It
     * is also attached to the new reply as replyBean.
     */
    public void commentReply(final CommentBean commentBean, int articleType, String articleId, String replyUserId, final String content) {
        RequestDataManager.commentReply(commentBean.commentId, articleType, articleId, replyUserId, content, mView, new OkGoJsonCallback<BaseResponse<Long>>() {

            @Override
            public void dataError(Response<BaseResponse<Long>> response) {
                mView.replyFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<Long>> response) {
                if (response.body().data == null) {
                    mView.replyFail();
                } else {
                    CommentBean comment = new CommentBean();
                    comment.commentId = response.body().data;
                    comment.commentContent = content;
                    comment.commentTime = System.currentTimeMillis();
                    if (MyInfoManager.getMyInfo() != null) {
                        comment.userAvatar = MyInfoManager.getMyInfo().authorAvatar;
                        comment.userId = MyInfoManager.getMyInfo().authorId;
                        comment.userType = MyInfoManager.getMyInfo().authorType;
                        comment.userName = MyInfoManager.getMyInfo().authorName;
                    }
                    comment.myself = true;
                    comment.isUp = false;
                    comment.replyBean = commentBean;
                    mView.replySuccess(comment);
                }
            }
        });
    }

    public void followAuthor(final long authorId, final int type) {
        RequestDataManager.followAuthor(authorId, type, mView, new OkGoJsonCallback<BaseResponse<Integer>>() {
            @Override
            public void dataError(Response<BaseResponse<Integer>> response) {
                // Failure reports the requested type. Success reports the type returned by the
                // server instead, unboxed from Integer to int, so a response whose data is null
                // would throw there.
                mView.followFail(authorId, type);
            }

            @Override
            public void dataSuccess(Response<BaseResponse<Integer>> response) {
                mView.followSuccess(authorId, response.body().data);
            }
        });
    }

    public void commentLike(final int type, final long commentId, String targetId) {
        RequestDataManager.commentLike(type, commentId, targetId, mView, new OkGoJsonCallback<BaseResponse>() {

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // type 0 maps to isDo true and any other type to false; for example,
                // commentLike(0, 42, id) reports commentLikeSuccess(42, true). Errors produce no
                // view call, so the view hears only of successes.
                mView.commentLikeSuccess(commentId, type == 0);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {

            }
        });
    }

    public void articleLike(final int type, int articleType, String articleId, String authorId) {
        RequestDataManager.articleLike(type, articleType, articleId, authorId, mView, new OkGoJsonCallback<BaseResponse>() {

            @Override
            public void dataError(Response<BaseResponse> response) {
                // Uses the same mapping as commentLike, with type 0 giving isDo true, and reports
                // it on both failure and success.
                mView.liveLikeFail(type == 0);
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.liveLikeSuccess(type == 0);
            }
        });
    }
}
