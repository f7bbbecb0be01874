package com.wellelix.vmoiengs.event;

/**
 * Reports a publish outcome as one boolean success flag.
 */
public class TopicPublishEvent {

    public boolean isSuccess;

    public TopicPublishEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
