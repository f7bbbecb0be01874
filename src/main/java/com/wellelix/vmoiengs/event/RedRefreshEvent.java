/*
 * Pairs a type, given by three named codes, with a showFlag boolean; the type is stored unchecked.
 */
package com.wellelix.vmoiengs.event;

public class RedRefreshEvent {

    public static final int TYPE_SYS = 701;
    public static final int TYPE_COMMENT = 702;
    public static final int TYPE_LIKE = 703;

    public int type;
    public boolean showFlag;

    public RedRefreshEvent(int type, boolean showFlag) {
        this.type = type;
        this.showFlag = showFlag;
    }
}
