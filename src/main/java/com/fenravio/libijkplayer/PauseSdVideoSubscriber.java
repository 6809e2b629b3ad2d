/*
 * Logs a successful pause of SD-card playback with the milliseconds since
 * DeviceCommands.lastCommandTime. The response is not inspected and no listener is notified.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

final class PauseSdVideoSubscriber implements Action1<BaseCmdResponse> {
    @Override
    public void call(BaseCmdResponse baseResponse) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.w(DeviceCommands.LOG_TAG, "pauseSdVideo success use time: " + useTime);
    }
}
