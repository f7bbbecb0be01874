/*
 * Carries an int refresh type, with three named codes defined alongside; the constructor stores
 * any int without checking it.
 */
package com.wellelix.vmoiengs.event;

public class MainRefreshEvent {

    public int mainRefreshType;

    public static final int PUBLISH_CODE = 1530;
    public static final int HOME_CODE = 1531;
    public static final int MINE_CODE = 1532;

    public MainRefreshEvent(int mainRefreshType) {
        this.mainRefreshType = mainRefreshType;
    }
}
