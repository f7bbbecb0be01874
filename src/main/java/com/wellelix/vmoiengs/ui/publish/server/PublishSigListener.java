/*
 * Callback that receives a signature string on success, or an integer error code.
 */
package com.wellelix.vmoiengs.ui.publish.server;

public interface PublishSigListener {
    void onSuccess(String sig);
    void onFail(int errCode);
}
