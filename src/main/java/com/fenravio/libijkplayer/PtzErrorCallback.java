/*
 * Handles a failed direction command by logging the time elapsed since
 * DeviceCommands.lastCommandTime. When the error is a BaseCmdResponse, its code is reported to the
 * shared listener through onPlayerPrepared as CHANGE_DEVICE_DIRECTION_XY.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

final class PtzErrorCallback implements Action1<Throwable> {
    @Override
    public void call(Throwable th) {
        Log.e(DeviceCommands.LOG_TAG, "setDevDirection onError  use time: " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime) + ",e=" + th);
        // Any other throwable is only logged, and the listener is not called.
        if (th instanceof BaseCmdResponse) {
            int code = ((BaseCmdResponse) th).getCode();
            PlayerStateListener playerStateListener = DeviceCommands.listener;
            if (playerStateListener != null) {
                playerStateListener.onPlayerPrepared(DeviceCommand.CHANGE_DEVICE_DIRECTION_XY, code);
            }
        }
    }
}
