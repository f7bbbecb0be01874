/*
 * Carries a single numeric room id, stored as given.
 */
package com.wellelix.vmoiengs.event;

public class RefreshJMLoginEvent {
    public long roomID;

    public RefreshJMLoginEvent(long roomID) {
        this.roomID = roomID;
    }
}
