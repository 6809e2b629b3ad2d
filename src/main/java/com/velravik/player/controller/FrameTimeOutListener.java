/*
 * A frame timeout callback that does nothing when a timeout fires. The held controller is never
 * read.
 */
package com.velravik.player.controller;

import com.velravik.video.sdk.callback.OnFrameTimeOutListener;

class FrameTimeOutListener implements OnFrameTimeOutListener {

    final VideoController controller;

    FrameTimeOutListener(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onFrameTimeOut() {
    }
}
