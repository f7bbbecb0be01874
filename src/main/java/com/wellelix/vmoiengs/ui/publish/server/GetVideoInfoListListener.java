/*
 * Callback that delivers either a list of VideoInfo entries or an integer error code.
 */
package com.wellelix.vmoiengs.ui.publish.server;

import java.util.List;

public interface GetVideoInfoListListener {
    void onGetVideoInfoList(List<VideoInfo> videoInfoList);
    void onFail(int errCode);
}
