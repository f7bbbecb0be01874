/*
 * Carries an article id and its author's numeric id, both stored without checks.
 */
package com.wellelix.vmoiengs.event;

public class RefreshArticleNumEvent {

    public String articleId;
    public long authorId;

    public RefreshArticleNumEvent(String articleId, long authorId) {
        this.articleId = articleId;
        this.authorId = authorId;
    }
}
