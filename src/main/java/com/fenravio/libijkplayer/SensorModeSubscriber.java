/*
 * Subscriber for the SET_SENSOR_MODE command. Success passes the response code to
 * DeviceCommands.listener through onPlayerReleased, and an error passes the throwable through
 * onPlayerPrepared; both log the time since DeviceCommands.lastCommandTime. The listener is read
 * into a local once per call, so the null check and the call see the same reference. onCompleted
 * does nothing.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.Subscriber;

final class SensorModeSubscriber extends Subscriber<BaseCmdResponse> {

    @Override
    public void onNext(BaseCmdResponse response) {
        Log.i(DeviceCommands.LOG_TAG, "setSensorMode success:  use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerReleased(DeviceCommand.SET_SENSOR_MODE, response.getCode());
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e(DeviceCommands.LOG_TAG, "setSensorMode onError:  use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime) + ",e=" + e);

        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerPrepared(DeviceCommand.SET_SENSOR_MODE, e);
        }
    }
}
