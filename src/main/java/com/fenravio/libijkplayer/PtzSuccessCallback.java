/*
 * Handles a successful direction command by logging the time elapsed since
 * DeviceCommands.lastCommandTime. If a listener is set, it calls onPlayerReleased with
 * CHANGE_DEVICE_DIRECTION_XY and an empty string.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

final class PtzSuccessCallback implements Action1<BaseCmdResponse> {
    @Override
    public void call(BaseCmdResponse baseCmdResponse) {
        Log.w(DeviceCommands.LOG_TAG, "ptzControl success use time: " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
        // The static listener is read once, so the null check and the call use the same reference.
        PlayerStateListener playerStateListener = DeviceCommands.listener;
        if (playerStateListener != null) {
            playerStateListener.onPlayerReleased(DeviceCommand.CHANGE_DEVICE_DIRECTION_XY, "");
        }
    }
}
