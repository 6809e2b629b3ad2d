/*
 * Handles a stop-live reply the same way as StopLiveSubscriber, reporting to
 * DeviceCommands.listener through onPlayerReleased or onPlayerPrepared, except that the success
 * log also names the device.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.Subscriber;

final class StopLiveTrackedSubscriber extends Subscriber<BaseCmdResponse> {
    /**
     * Used only in the success log line; no status for this device is changed.
     */
    final String deviceId;
    StopLiveTrackedSubscriber(String deviceId) {
        this.deviceId = deviceId;
    }
    @Override
    public void onCompleted() {
        Log.w(DeviceCommands.LOG_TAG,"stopVideo onCompleted");
    }
    @Override
    public void onError(Throwable e) {
        Log.w(DeviceCommands.LOG_TAG,"stopVideo onError use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
        // Errors go to onPlayerPrepared with the throwable; with no listener set, the error is
        // only logged.
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerPrepared(DeviceCommand.STOP_LIVE, e);
        }
    }
    @Override
    public void onNext(BaseCmdResponse baseCmdResponse) {
        Log.w(DeviceCommands.LOG_TAG,"stopVideo success use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime) + ",deviceid=" + deviceId);
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerReleased(DeviceCommand.STOP_LIVE,"");
        }
    }
}
