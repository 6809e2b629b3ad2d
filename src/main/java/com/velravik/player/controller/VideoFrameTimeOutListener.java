/*
 * Recovers a live session after a frame timeout. It closes the device connection and then, through
 * RetryStartVideoFunc, starts the video again.
 */
package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;

import rx.android.schedulers.AndroidSchedulers;

class VideoFrameTimeOutListener implements OnFrameTimeOutListener {

    final VideoSession session;

    VideoFrameTimeOutListener(VideoSession session) {
        this.session = session;
    }

    @Override
    public void onFrameTimeOut() {
        // Results are observed on the main thread. FrameRetrySuccessAction runs for each response,
        // FrameRetryFailAction on error and PlayerTimeoutAction on completion.
        Log.save("VideoController", "startDanaIPCPlayer, frame timeout");
        // close the connection, then start the video again
        this.session.controller.getCommand().closeConn(BaseController.createDeviceInfo(this.session.device)).flatMap(new RetryStartVideoFunc(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new FrameRetrySuccessAction(this), new FrameRetryFailAction(this), new PlayerTimeoutAction(this));
    }
}
