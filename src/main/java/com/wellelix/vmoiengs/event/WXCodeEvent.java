package com.wellelix.vmoiengs.event;

/**
 * Carries one code string, stored unchanged, null included.
 */
public class WXCodeEvent {

    public String code;

    public WXCodeEvent(String code) {
        this.code = code;
    }
}
