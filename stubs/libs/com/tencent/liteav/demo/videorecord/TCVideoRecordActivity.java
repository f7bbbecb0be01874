/*
 * Stand-in for the video demo module's recorder (not served): with no camera here, the video is
 * picked from the device instead (see PickVideoActivity). The record_config_* extras the app sends
 * have nothing to set.
 */
package com.tencent.liteav.demo.videorecord;

import com.tencent.liteav.demo.common.PickVideoActivity;

public class TCVideoRecordActivity extends PickVideoActivity {
    @Override
    protected int videoSource() {
        return 1;
    }
}
