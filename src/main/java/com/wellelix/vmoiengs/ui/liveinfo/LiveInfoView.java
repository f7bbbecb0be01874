/*
 * Lists the callbacks LiveInfoPresenter makes on its view: a success and a failure method for each
 * request, except comment liking, which has only a success callback.
 */
package com.wellelix.vmoiengs.ui.liveinfo;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.CommentBean;
import com.wellelix.vmoiengs.bean.LiveBoxInfoBean;
import com.wellelix.vmoiengs.bean.LiveInfoBean;
import com.wellelix.vmoiengs.bean.LiveStateBean;

import java.util.List;

interface LiveInfoView extends BaseView {
    void loadLiveInfoSuccess(LiveInfoBean liveInfo, boolean onlyUpdate);

    void loadLiveInfoFail();

    void loadLiveBoxInfoSuccess(LiveBoxInfoBean boxInfo);

    void loadLiveBoxInfoFail();

    void updateLiveStateSuccess(LiveStateBean liveState);

    void updateLiveStateFail();

    /**
     * totalSize carries the length reported by the server, and pageNum is the page that was
     * requested.
     */
    void loadCommentSuccess(List<CommentBean> comments, long totalSize,int pageNum);

    void loadCommentFail();

    void commentSuccess(CommentBean commentBean);

    void commentFail();

    void replySuccess(CommentBean commentBean);

    void replyFail();

    void followSuccess(long authorId, int followType);

    void followFail(long authorId, int followType);

    /**
     * isDo is true when the request type was 0 and false for any other type.
     */
    void commentLikeSuccess(long commentId, boolean isDo);

    void liveLikeSuccess(boolean isDo);

    void liveLikeFail(boolean isDo);
}
