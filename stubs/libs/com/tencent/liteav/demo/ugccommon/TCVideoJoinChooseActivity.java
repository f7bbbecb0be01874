/*
 * Stand-in for the video demo module's local-video chooser (not served): one video is picked with
 * the system's content picker (see PickVideoActivity); CHOOSE_TYPE has only the single-video case.
 */
package com.tencent.liteav.demo.ugccommon;

import com.tencent.liteav.demo.common.PickVideoActivity;

public class TCVideoJoinChooseActivity extends PickVideoActivity {
    @Override
    protected int videoSource() {
        return 2;
    }
}
