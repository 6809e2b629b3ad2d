/*
 * Receives a device-status reply and records in the device cache whether the device is online or
 * asleep. It then passes the raw status code to the listener given at construction.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.response.GetDevStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

final class DeviceStatusCallback implements Action1<GetDevStatusResponse> {

    /**
     * Key used to look the device up in DeviceCache; the cached Device object is updated in place.
     */
    final String deviceId;
    final PlayerStateListener listener;

    DeviceStatusCallback(String deviceId, PlayerStateListener listener) {
        this.deviceId = deviceId;
        this.listener = listener;
    }

    @Override
    public void call(GetDevStatusResponse getDevStatusResponse) {
        Log.d(DeviceCommands.LOG_TAG, "status===" + getDevStatusResponse.getStatus());
        int status = getDevStatusResponse.getStatus();
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            // Any status other than 0 is treated as sleeping.
            if (status == 0) {
                device.setOnlineType(OnlineType.ONLINE);
            } else {
                device.setOnlineType(OnlineType.SLEEP);
            }
        }
        // The listener hears the status even when no Device is cached for this id. For example,
        // status 0 reaches it as 0 and, if the device is cached, marks it ONLINE.
        if (listener != null) {
            listener.onPlayerReleased(DeviceCommand.GET_DEVICE_DIRECTION, status);
        }
    }
}
