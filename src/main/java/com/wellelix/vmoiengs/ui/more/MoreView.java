/*
 * Callbacks MorePresenter uses to report results: one success and one failure method per request,
 * with the like and collect successes receiving the flag derived from the request type.
 */
package com.wellelix.vmoiengs.ui.more;

import com.wellelix.vmoiengs.base.view.BaseView;
import com.wellelix.vmoiengs.bean.ArticleInfoBean;

interface MoreView extends BaseView {
    /**
     * 分享成功
     */
    void shareSuccess();

    /**
     * 分享失败
     */
    void shareFail();

    /**
     * 加载文章信息成功
     *
     * @param info info
     */

    void loadArticleInfoSuccess(ArticleInfoBean info);

    /**
     * 加载文章信息失败
     */

    void loadArticleInfoFail();

    /**
     * 收藏成功
     */

    void articleCollectSuccess(boolean remove);

    /**
     * 收藏失败
     */

    void articleCollectFail();

    /**
     * 关注成功
     */

    void articleLikeSuccess(boolean remove);

    /**
     * 关注失败
     */

    void articleLikeFail();
}
