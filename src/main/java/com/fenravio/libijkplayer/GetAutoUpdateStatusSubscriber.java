/*
 * Subscriber for the get-auto-update-status command. Both outcomes log the milliseconds elapsed
 * since DeviceCommands.lastCommandTime and notify the shared DeviceCommands.listener under
 * GET_AUTO_UPDATE. On success the status value goes through onPlayerReleased, and on failure the
 * Throwable itself goes through onPlayerPrepared.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.response.GetAutoUpdateStatusResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.Subscriber;

final class GetAutoUpdateStatusSubscriber extends Subscriber<GetAutoUpdateStatusResponse> {

    @Override
    public void onNext(GetAutoUpdateStatusResponse response) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.i(DeviceCommands.LOG_TAG, "getAutoUpdateStatus success:  use time= " + useTime + ",status=" + response.getStatus());
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            // The listener is read into a local once, so the null check and the call use the same
            // reference.
            listener.onPlayerReleased(DeviceCommand.GET_AUTO_UPDATE, response.getStatus());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.e(DeviceCommands.LOG_TAG, "getAutoUpdateStatus onError:  use time= " + useTime + ",e=" + throwable);
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerPrepared(DeviceCommand.GET_AUTO_UPDATE, throwable);
        }
    }

    @Override
    public void onCompleted() {
    }
}
