/*
 * Requests an upload signature with a GET and reports it to the single stored listener when the
 * answer arrives. Callers set the listener and then call getPublishSig; because the listener is
 * read at answer time, a listener set in between receives the answer.
 */
package com.wellelix.vmoiengs.ui.publish.server;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;

/**
 * Fetches the upload signature from the server and hands it to the listener that was set last.
 */
public class VideoDataMgr {
    /**
     * Reported both for a failed request and for an answer with no data.
     */
    private static final int ERROR_NO_SIGNATURE = -1;
    private static VideoDataMgr instance;
    private PublishSigListener publishSigListener;

    /**
     * Created lazily under the class lock, so concurrent callers get one instance.
     */
    public static synchronized VideoDataMgr getInstance() {
        if (instance == null) {
            instance = new VideoDataMgr();
        }
        return instance;
    }

    public void setPublishSigListener(PublishSigListener listener) {
        // Replaces any earlier listener; null makes later answers go unreported.
        publishSigListener = listener;
    }

    public void getPublishSig() {
        // Tagged with the singleton, so requests can be grouped under that tag in OkGo.
        OkGo.<BaseResponse<String>>get(RequestDataManager.API_SIGNATURE)
                .tag(this)
                .execute(new OkGoJsonCallback<BaseResponse<String>>() {
                    @Override
                    public void dataSuccess(Response<BaseResponse<String>> response) {
                        // With no listener the answer is dropped.
                        if (publishSigListener == null) return;
                        if (response.body().data == null) {
                            publishSigListener.onFail(ERROR_NO_SIGNATURE);
                        } else {
                            publishSigListener.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void dataError(Response<BaseResponse<String>> response) {
                        if (publishSigListener != null) {
                            publishSigListener.onFail(ERROR_NO_SIGNATURE);
                        }
                    }
                });
    }
}
