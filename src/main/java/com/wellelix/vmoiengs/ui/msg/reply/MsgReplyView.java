/*
 * Callbacks through which the reply presenter reports whether a reply was sent.
 */
package com.wellelix.vmoiengs.ui.msg.reply;

import com.wellelix.vmoiengs.base.view.BaseView;

interface MsgReplyView extends BaseView {
    void replyFail();

    void replySuccess();
}
