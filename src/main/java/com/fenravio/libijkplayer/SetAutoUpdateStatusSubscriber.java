/*
 * Subscriber for the set-auto-update-status command; it keeps the requested status only for its
 * log line. Success reports the response code through onPlayerReleased, and failure reports the
 * Throwable through onPlayerPrepared. Both go to the shared DeviceCommands.listener under
 * SET_AUTO_UPDATE, and both log the milliseconds since DeviceCommands.lastCommandTime.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.Subscriber;

final class SetAutoUpdateStatusSubscriber extends Subscriber<BaseCmdResponse> {
    final int status;

    SetAutoUpdateStatusSubscriber(int status) {
        this.status = status;
    }

    @Override
    public void onError(Throwable throwable) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.e(DeviceCommands.LOG_TAG, "setAutoUpdateStatus onError:  use time= " + useTime + ",e=" + throwable);
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerPrepared(DeviceCommand.SET_AUTO_UPDATE, throwable);
        }
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.i(DeviceCommands.LOG_TAG, "setAutoUpdateStatus success:  use time= " + useTime + ",status=" + status);
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            // The listener gets the response's code, not the status that was requested.
            listener.onPlayerReleased(DeviceCommand.SET_AUTO_UPDATE, response.getCode());
        }
    }

    @Override
    public void onCompleted() {
    }
}
