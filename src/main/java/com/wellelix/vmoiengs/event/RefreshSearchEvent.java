/*
 * Carries a search name plus two independent flags for history-word and recommend-word use;
 * nothing stops both being true at once.
 */
package com.wellelix.vmoiengs.event;

public class RefreshSearchEvent {

    public String newSearchName;
    public boolean isHistoryWordUsed;
    public boolean isRecommendWordUsed;

    public RefreshSearchEvent(String newSearchName, boolean isHistoryWordUsed, boolean isRecommendWordUsed) {
        this.newSearchName = newSearchName;
        this.isHistoryWordUsed = isHistoryWordUsed;
        this.isRecommendWordUsed = isRecommendWordUsed;
    }
}
