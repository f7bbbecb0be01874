/*
 * Carries one boolean flag, isRefresh, stored exactly as passed.
 */
package com.wellelix.vmoiengs.event;

public class RefreshWalletEvent {
    public boolean isRefresh;

    public RefreshWalletEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
