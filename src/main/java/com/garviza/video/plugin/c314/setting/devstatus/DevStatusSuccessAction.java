/*
 * Handles a successful status query by recording the reported status on the cached device as
 * ONLINE or SLEEP, then passing the raw status number to the view.
 */
package com.garviza.video.plugin.c314.setting.devstatus;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.response.GetDevStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

import rx.functions.Action1;

class DevStatusSuccessAction implements Action1<GetDevStatusResponse> {
    final DevStatusPresenterImpl presenter;
    final String deviceId;

    DevStatusSuccessAction(DevStatusPresenterImpl devStatusPresenterImpl, String deviceId) {
        this.presenter = devStatusPresenterImpl;
        this.deviceId = deviceId;
    }

    @Override
    public void call(GetDevStatusResponse getDevStatusResponse) {
        Log.d("DevStatusPresenterImpl", "status===" + getDevStatusResponse.getStatus());
        int status = getDevStatusResponse.getStatus();
        // The device is looked up again by id when the reply arrives. If it is no longer cached,
        // only the view update happens.
        Device device = DeviceCache.getInstance().getDevice(this.deviceId);
        if (device != null) {
            // Status 0 means the device is awake, anything else means it sleeps
            if (status == 0) {
                device.setOnlineType(OnlineType.ONLINE);
            } else {
                device.setOnlineType(OnlineType.SLEEP);
            }
        }
        // A null view is skipped, and the cache update above has already taken effect either way.
        if (this.presenter.view != null) {
            this.presenter.view.onDevStatusLoaded(status);
        }
    }
}
