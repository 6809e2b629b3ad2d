/*
 * Subscriber for stopping SD-card playback. Both outcomes log the milliseconds since
 * DeviceCommands.lastCommandTime and notify the shared DeviceCommands.listener under STOP_SD_VIDEO
 * through onPlayerReleased.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.player.controller.BaseController;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

final class StopSdVideoSubscriber extends BaseController.LoggingSubscriber<BaseCmdResponse> {
    @Override
    public void onError(Throwable e) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.e(DeviceCommands.LOG_TAG, "stopPlaySdVideo, onError, e=" + e + ",use time: " + useTime);
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            // On error the second argument is the message String, while on success it is the
            // response object, so the argument's type is what separates the two outcomes.
            listener.onPlayerReleased(DeviceCommand.STOP_SD_VIDEO, e.getMessage());
        }
    }

    @Override
    public void onNext(BaseCmdResponse baseResponse) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.w(DeviceCommands.LOG_TAG, "stopPlaySdVideo cmd success:  use time: " + useTime);
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerReleased(DeviceCommand.STOP_SD_VIDEO, baseResponse);
        }
    }

}
