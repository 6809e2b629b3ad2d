/*
 * Applies a successful sleep or wake command by writing the online type through
 * DeviceCommands.updateOnlineType and onto the Device captured at construction. It then tells the
 * shared listener which state was set.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

import rx.functions.Action1;

final class SetDevStatusCallback implements Action1<BaseCmdResponse> {

    final boolean sleep;
    final String deviceId;
    /**
     * Must be non-null: call sets its online type without a check.
     */
    final Device device;

    SetDevStatusCallback(boolean sleep, String deviceId, Device device) {
        this.sleep = sleep;
        this.deviceId = deviceId;
        this.device = device;
    }

    @Override
    public void call(BaseCmdResponse baseCmdResponse) {

        Log.d(DeviceCommands.LOG_TAG, "setDevStatus, success "
                + " use time: " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
        // sleep false means the device was woken, so it becomes ONLINE; true puts it into SLEEP.
        if (!sleep) {
            DeviceCommands.updateOnlineType(deviceId, OnlineType.ONLINE);
            device.setOnlineType(OnlineType.ONLINE);
        } else {
            DeviceCommands.updateOnlineType(deviceId, OnlineType.SLEEP);
            device.setOnlineType(OnlineType.SLEEP);
        }
        // The listener receives the sleep flag itself, so true means the device now sleeps.
        if (DeviceCommands.listener != null) {
            DeviceCommands.listener.onPlayerReleased(DeviceCommand.SET_DEVICE_SLEEP,sleep);
        }
    }
}
