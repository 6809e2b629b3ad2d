/*
 * Error callback for the SD playback stop command. It saves the error code to the persisted log
 * and reports no state change to the listener.
 */
package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class StopSdFailAction implements Action1<Throwable> {

    final VideoController controller;

    StopSdFailAction(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void call(Throwable throwable) {
        Log.save("VideoController", "stopSdPlayer, send stop cmd failed, err=" + LogUtil.codeOf(throwable));
    }
}
