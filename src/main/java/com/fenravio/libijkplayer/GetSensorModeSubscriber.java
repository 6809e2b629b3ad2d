/*
 * Subscriber for the get-sensor-mode command. It logs the milliseconds since
 * DeviceCommands.lastCommandTime and reports GET_SENSOR_MODE to the shared
 * DeviceCommands.listener: the mode through onPlayerReleased on success, and the Throwable through
 * onPlayerPrepared on error.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.response.GetSensorModeResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.Subscriber;

final class GetSensorModeSubscriber extends Subscriber<GetSensorModeResponse> {

    @Override
    public void onNext(GetSensorModeResponse response) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.i(DeviceCommands.LOG_TAG, "getSensorMode success:  use time= " + useTime);
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerReleased(DeviceCommand.GET_SENSOR_MODE, response.getMode());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.e(DeviceCommands.LOG_TAG, "getSensorMode onError:  use time= " + useTime + ",e=" + throwable);
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerPrepared(DeviceCommand.GET_SENSOR_MODE, throwable);
        }
    }

    /**
     * Nothing happens on completion, since all reporting is done in onNext and onError.
     */
    @Override
    public void onCompleted() {
    }
}
