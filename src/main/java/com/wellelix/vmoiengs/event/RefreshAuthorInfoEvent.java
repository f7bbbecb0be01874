/*
 * Wraps an AuthorInfoBean reference for posting; the constructor stores the reference it is given.
 */
package com.wellelix.vmoiengs.event;

import com.wellelix.vmoiengs.bean.AuthorInfoBean;

public class RefreshAuthorInfoEvent {

    public AuthorInfoBean authorInfoBean;

    public RefreshAuthorInfoEvent(AuthorInfoBean authorInfoBean) {
        this.authorInfoBean = authorInfoBean;
    }
}
