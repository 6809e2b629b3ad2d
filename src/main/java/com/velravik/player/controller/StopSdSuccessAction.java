/*
 * Success callback for the SD playback stop command. It writes a debug log line and does not use
 * the response or the held controller.
 */
package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class StopSdSuccessAction implements Action1<BaseCmdResponse> {

    final VideoController controller;


    StopSdSuccessAction(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void call(BaseCmdResponse response) {
        Log.d("VideoController", "stopSdPlayer, send stop cmd success");
    }
}
