/*
 * Event carrying a video's id, publish status, title, description and label list; the constructor
 * stores the list reference as given, so later changes to that list show through the event.
 */
package com.wellelix.vmoiengs.event;

import com.wellelix.vmoiengs.bean.ArticleLabelBean;

import java.util.List;

public class MyVideoRefreshEvent {
    public long id;
    public int publishStatus;
    public String title;
    public String describe;
    public List<ArticleLabelBean> articleLabelList;

    public MyVideoRefreshEvent(long id, int publishStatus, String title, String describe, List<ArticleLabelBean> articleLabelList) {
        this.id = id;
        this.publishStatus = publishStatus;
        this.title = title;
        this.describe = describe;
        this.articleLabelList = articleLabelList;
    }
}
