/*
 * Receives the reply to a device direction-change command and reports it through the shared static
 * DeviceCommands.listener, logging the time since DeviceCommands.lastCommandTime. On success it
 * calls onPlayerReleased and sets DeviceCommands.directionReady for every direction except STOP.
 * When queryPosition is set, it then issues a ptzPosition query whose result PtzPositionSubscriber
 * handles. An error that is a BaseCmdResponse sets directionReady and passes its code to
 * onPlayerPrepared.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PtzPositionRequest;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

final class ChangeDirectionSubscriber extends Subscriber<BaseCmdResponse> {

    final PTZ direction;
    final boolean queryPosition;
    final String deviceId;

    /**
     * Only used for the follow-up position query, together with deviceId.
     */
    final PtzPositionRequest positionRequest;

    ChangeDirectionSubscriber(PTZ direction, boolean queryPosition, String deviceId, PtzPositionRequest positionRequest) {
        this.direction = direction;
        this.queryPosition = queryPosition;
        this.deviceId = deviceId;
        this.positionRequest = positionRequest;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(DeviceCommands.LOG_TAG, "changDeviceDirection onError use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime) + ",e=" + e);
        // Only errors that are BaseCmdResponse instances carry a code; any other throwable is
        // logged only, so directionReady and the listener are left untouched.
        if (e instanceof BaseCmdResponse) {
            BaseCmdResponse baseCmdResponse = (BaseCmdResponse) e;
            int errCode = baseCmdResponse.getCode();
            switch (errCode) {
                // These two codes only add an extra log line; every code then takes the same path
                // below.
                case 20182:
                case 20181:
                    Log.e(DeviceCommands.LOG_TAG, "changDeviceDirection 到边界了 =" + e);
                    break;
            }

            DeviceCommands.directionReady = true;
            if (DeviceCommands.listener != null) {
                DeviceCommands.listener.onPlayerPrepared(DeviceCommand.CHANGE_DEVICE_DIRECTION, errCode);
            }
        }
    }

    @Override
    public void onNext(BaseCmdResponse baseCmdResponse) {
        Log.w(DeviceCommands.LOG_TAG, "changDeviceDirection onsuccess use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
        if (DeviceCommands.listener != null) {
            DeviceCommands.listener.onPlayerReleased(DeviceCommand.CHANGE_DEVICE_DIRECTION, "");
        }
        // A successful STOP leaves directionReady as it was.
        if (direction != PTZ.STOP) {
            DeviceCommands.directionReady = true;
        }

        // Without queryPosition a success ends here and no position query is sent.
        if (!queryPosition) {
            return;
        }

        // The query is subscribed on Schedulers.io() and observed on AndroidSchedulers.mainThread(). Its result goes to
        // PtzPositionSubscriber.
        Velravik.get().getDeviceSdk().command()
                .ptzPosition(DeviceCommands.buildCmdInfo(deviceId), positionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PtzPositionSubscriber(this));
    }
}
