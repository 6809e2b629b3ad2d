/*
 * Subscriber for starting SD-card playback on one device. On success it passes the response to the
 * shared DeviceCommands.listener under START_SD_VIDEO through onPlayerReleased. On failure it may
 * first set an offline or out-of-memory state in PlaybackStatusRegistry, then passes the error
 * message through onPlayerPrepared. Both outcomes log the milliseconds since
 * DeviceCommands.lastCommandTime.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.player.controller.BaseController;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

final class StartSdVideoSubscriber extends BaseController.LoggingSubscriber<BaseCmdResponse> {
    final String deviceId;

    StartSdVideoSubscriber(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void onError(Throwable e) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.e(DeviceCommands.LOG_TAG, "startPlaySdVideo cmd onError: " + e.toString() + ",use time: " + useTime);
        // The text check runs first. An error whose string contains 1004 becomes Play_Offline even
        // if it is a BaseCmdResponse with code 1001. An error that matches neither check leaves
        // the status unchanged.
        if (e.toString().contains("1004")) {
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_Offline);
        } else if (e instanceof BaseCmdResponse && ((BaseCmdResponse) e).getCode() == 1001) {
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_dev_no_memory);
        }
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            // The listener still gets the message in every error case, whether or not the status
            // was changed.
            listener.onPlayerPrepared(DeviceCommand.START_SD_VIDEO, e.getMessage());
        }
    }

    @Override
    public void onNext(BaseCmdResponse baseResponse) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.w(DeviceCommands.LOG_TAG, "startPlaySdVideo success:  use time: " + useTime);
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerReleased(DeviceCommand.START_SD_VIDEO, baseResponse);
        }
    }
}
