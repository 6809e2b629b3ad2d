/*
 * Logs the outcome of a stop-video command with the time since DeviceCommands.lastCommandTime,
 * adding the device id on success. It changes no status and notifies no listener.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.Subscriber;

final class StopVideoLogSubscriber extends Subscriber<BaseCmdResponse> {
    final String deviceId;
    StopVideoLogSubscriber(String deviceId) {
        this.deviceId = deviceId;
    }
    @Override
    public void onCompleted() {
        Log.w(DeviceCommands.LOG_TAG,"stopVideo onCompleted");
    }
    @Override
    public void onError(Throwable e) {
        // Errors are only logged at warning level, and the throwable itself is not included.
        Log.w(DeviceCommands.LOG_TAG,"stopVideo onError use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
    }
    @Override
    public void onNext(BaseCmdResponse baseCmdResponse) {
        Log.w(DeviceCommands.LOG_TAG,"stopVideo success use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime) + ",deviceid=" + deviceId);
    }
}
