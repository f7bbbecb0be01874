/*
 * Carries an article id with a like flag, both stored as given.
 */
package com.wellelix.vmoiengs.event;

public class RefreshArticleLikeEvent {

    public String articleId;
    public boolean isLike;

    public RefreshArticleLikeEvent(String articleId, boolean isLike) {
        this.articleId = articleId;
        this.isLike = isLike;
    }
}
