/*
 * Stops SD-card playback. Once the stop succeeds, it calls DeviceCommands.startPlaySdVideo with
 * the device id, timestamp and channel stored at construction. On failure no new playback starts,
 * and the error message goes to the shared DeviceCommands.listener under STOP_SD_VIDEO through
 * onPlayerReleased.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.player.controller.BaseController;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

final class StopSdVideoAndReleaseSubscriber extends BaseController.LoggingSubscriber<BaseCmdResponse> {
    final String deviceId;
    final long timestamp;
    final int channel;

    StopSdVideoAndReleaseSubscriber(String deviceId, long timestamp, int channel) {
        this.deviceId = deviceId;
        this.timestamp = timestamp;
        this.channel = channel;
    }

    @Override
    public void onError(Throwable e) {
        Log.e(DeviceCommands.LOG_TAG, "stopPlaySdVideo, onError, e=" + LogUtil.codeOf(e));
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerReleased(DeviceCommand.STOP_SD_VIDEO, e.getMessage());
        }
    }

    @Override
    public void onNext(BaseCmdResponse baseResponse) {
        // The listener is not told about the successful stop here.
        Log.d(DeviceCommands.LOG_TAG, "stopPlaySdVideo cmd success: " + baseResponse.toString());
        // the previous playback has stopped, start the requested one
        DeviceCommands.startPlaySdVideo(deviceId, timestamp, channel);
    }
}
