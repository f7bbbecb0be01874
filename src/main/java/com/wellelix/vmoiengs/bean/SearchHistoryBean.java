/*
 * One past search entry with its text and time; the no-argument constructor leaves historyName
 * null and searchTime 0.
 */
package com.wellelix.vmoiengs.bean;

public class SearchHistoryBean extends BaseDataBean {

    private static final long serialVersionUID = -8121410470672734931L;
    public String historyName;
    public long searchTime;

    public SearchHistoryBean() {
    }

    public SearchHistoryBean(String historyName) {
        this.historyName = historyName;
    }

    @Override
    public int getItemType() {
        return TYPE_SEARCH_HISTORY;
    }
}
