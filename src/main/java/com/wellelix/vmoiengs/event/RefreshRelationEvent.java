/*
 * Pairs an author id with an int relation type, both stored unchecked.
 */
package com.wellelix.vmoiengs.event;

public class RefreshRelationEvent {

    public long authorId;
    public int relationType;

    public RefreshRelationEvent(long authorId, int relationType) {
        this.authorId = authorId;
        this.relationType = relationType;
    }
}
