/*
 * Callback that reports success with no data, or failure with an integer error code.
 */
package com.wellelix.vmoiengs.ui.publish.server;

public interface ReportVideoInfoListener {
    void onSuccess();
    void onFail(int errCode);
}
