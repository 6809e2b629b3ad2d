/*
 * Receives the result of the position query that ChangeDirectionSubscriber sends after a direction
 * change. It reports that result to the shared DeviceCommands.listener under GET_DEVICE_DIRECTION:
 * a response goes to onPlayerReleased, and an error goes to onPlayerPrepared with the throwable.
 * The issuing subscriber is kept in source.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.response.PtzPositionResponse;

import rx.Subscriber;

class PtzPositionSubscriber extends Subscriber<PtzPositionResponse> {

    final ChangeDirectionSubscriber source;

    PtzPositionSubscriber(ChangeDirectionSubscriber source) {
        this.source = source;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(DeviceCommands.LOG_TAG, "ptzPosition onError", e);
        if (DeviceCommands.listener != null) {
            DeviceCommands.listener.onPlayerPrepared(DeviceCommand.GET_DEVICE_DIRECTION, e);
        }
    }

    @Override
    public void onNext(PtzPositionResponse response) {
        Log.w(DeviceCommands.LOG_TAG, "ptzPosition onNext response: " + response.toString());
        if (DeviceCommands.listener != null) {
            DeviceCommands.listener.onPlayerReleased(DeviceCommand.GET_DEVICE_DIRECTION, response);
        }
    }
}
