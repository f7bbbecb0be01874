/*
 * Sends the article screen's network requests through RequestDataManager and turns each result
 * into a call on the ArticleInfoView held in mView. Each request gets mView plus an
 * OkGoJsonCallback whose dataSuccess or dataError runs when the request finishes. Four of the
 * requests treat a success response with null data as failure. For a posted comment or reply, the
 * presenter builds the new CommentBean locally from the returned id, the sent text, the device
 * time and the signed-in user's info. The view can then show that bean without reloading the list.
 */
package com.wellelix.vmoiengs.ui.article;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.ArticleInfoResponse;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.CommentBean;
import com.wellelix.vmoiengs.bean.CommentListBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.wellelix.vmoiengs.ui.my.MyInfoManager;
import com.lzy.okgo.model.Response;

class ArticleInfoPresenter extends BasePresenter<ArticleInfoView> {


    /**
     * 获取文章详情
     */
    public void getArticleInfo(String articleId, final boolean onlyUpdate) {
        // The request itself does not use onlyUpdate; it is only handed back unchanged to
        // loadArticleInfoSuccess.
        RequestDataManager.getArticleInfo(articleId, mView, new OkGoJsonCallback<BaseResponse<ArticleInfoResponse>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<ArticleInfoResponse>> response) {
                // A reply whose body has null data gets the same loadArticleInfoFail as a request
                // error.
                if (response.body().data == null) {
                    mView.loadArticleInfoFail();
                } else {
                    mView.loadArticleInfoSuccess(response.body().data.item, onlyUpdate);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<ArticleInfoResponse>> response) {
                mView.loadArticleInfoFail();
            }
        });
    }

    /**
     * 加载评论
     *
     * @param articleId 文章id
     * @param pageNum   加载第几页
     */
    public void loadComments(String articleId, final int pageNum) {

        // pageNum is captured so that loadCommentSuccess is told which page the returned comments
        // belong to.
        RequestDataManager.loadComment(articleId, pageNum, mView, new OkGoJsonCallback<BaseResponse<CommentListBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<CommentListBean>> response) {
                if (response.body().data == null) {
                    mView.loadCommentFail();
                } else {
                    // The list and the length value from the response are passed through
                    // unchanged.
                    mView.loadCommentSuccess(response.body().data.comments, response.body().data.length, pageNum);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<CommentListBean>> response) {
                mView.loadCommentFail();

            }
        });

    }

    public void articleComment(int articleId, String token, String userId, final String content) {
        RequestDataManager.articleComment(articleId, token, userId, content, mView, new OkGoJsonCallback<BaseResponse<Long>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<Long>> response) {
                if (response.body().data == null) {
                    mView.commentFail();
                } else {
                    // The server's data is only the new comment's id; every other field of the
                    // bean is filled in here.
                    CommentBean comment = new CommentBean();
                    comment.commentId = response.body().data;
                    comment.commentContent = content;
                    // Uses the device clock at the moment the response is handled, since the
                    // response carries no timestamp.
                    comment.commentTime = System.currentTimeMillis();
                    // If no user info is held, the author fields stay at their defaults and the
                    // comment is still reported as a success.
                    if (MyInfoManager.getMyInfo() != null) {
                        comment.userAvatar = MyInfoManager.getMyInfo().authorAvatar;
                        comment.userId = MyInfoManager.getMyInfo().authorId;
                        comment.userType = MyInfoManager.getMyInfo().authorType;
                        comment.userName = MyInfoManager.getMyInfo().authorName;
                    }
                    // Marks the bean as the current user's own comment, with isUp starting false.
                    comment.myself = true;
                    comment.isUp = false;

                    mView.commentSuccess(comment);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<Long>> response) {
                mView.commentFail();
            }
        });
    }

    public void commentReply(final CommentBean commentBean, int articleId, String token, String userId, final String content) {
        // The parent comment's commentId is sent as the target of the reply.
        RequestDataManager.commentReply(commentBean.commentId, articleId, token, userId, content, mView, new OkGoJsonCallback<BaseResponse<Long>>() {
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
                    // Links the new reply bean to the comment it answers, so the view receives
                    // both together.
                    comment.replyBean = commentBean;
                    mView.replySuccess(comment);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<Long>> response) {
                mView.replyFail();
            }
        });
    }

    public void followAuthor(final long authorId, final int followType) {
        RequestDataManager.followAuthor(authorId, followType, mView, new OkGoJsonCallback<BaseResponse<Integer>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<Integer>> response) {
                // On success the follow value passed to the view is the server's data. On failure
                // the requested followType is passed back instead.
                mView.followSuccess(authorId, response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse<Integer>> response) {
                mView.followFail(authorId, followType);
            }
        });
    }

    public void commentLike(final int likeType, final long commentId, String token) {
        RequestDataManager.commentLike(likeType, commentId, token, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // A likeType of 0 is reported as isLike true and any other value as false. For
                // example, likeType 1 leads to commentLikeSuccess(commentId, false).
                mView.commentLikeSuccess(commentId, likeType == 0);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {

            }
        });
    }

    public void articleLike(final int likeType, final int articleId, String token, String userId) {
        RequestDataManager.articleLike(likeType, articleId, token, userId, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // Uses the same mapping on both paths: likeType 0 becomes true and any other value
                // becomes false.
                mView.articleLikeSuccess(likeType == 0);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.articleLikeFail(likeType == 0);
            }
        });
    }

    public void articleCollect(final int collectType, final int articleId, String token, String userId) {
        RequestDataManager.articleCollect(collectType, articleId, token, userId, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // A collectType of 0 is reported as collect true and any other value as false, on
                // success and on failure.
                mView.articleCollectSuccess(collectType == 0);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.articleCollectFail(collectType == 0);
            }
        });
    }
}
