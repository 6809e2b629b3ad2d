/*
 * Handles a successful status write. It copies the requested status, not anything in the response,
 * into the platform sleep status and the cached device, then tells the view.
 */
package com.garviza.video.plugin.c314.setting.devstatus;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

import rx.functions.Action1;

class SetDevStatusSuccessAction implements Action1<BaseCmdResponse> {
    final DevStatusPresenterImpl presenter;
    final int status;
    final String deviceId;
    /**
     * This is the device captured when the request was built. It is updated directly rather than
     * looked up again, and it is non-null because setDevStatus subscribes only after a successful
     * lookup.
     */
    final Device device;

    SetDevStatusSuccessAction(DevStatusPresenterImpl devStatusPresenterImpl, int status, String deviceId, Device device) {
        this.presenter = devStatusPresenterImpl;
        this.status = status;
        this.deviceId = deviceId;
        this.device = device;
    }

    @Override
    public void call(BaseCmdResponse baseCmdResponse) {
        Log.d("DevStatusPresenterImpl", "setDevStatus, success");
        // Status 0 maps to ONLINE and any other value to SLEEP, the same rule used when a status
        // is read. For example, status 1 sends SLEEP to setSleepStatus and the cached device.
        if (this.status == 0) {
            this.presenter.setSleepStatus(this.deviceId, OnlineType.ONLINE);
            this.device.setOnlineType(OnlineType.ONLINE);
        } else {
            this.presenter.setSleepStatus(this.deviceId, OnlineType.SLEEP);
            this.device.setOnlineType(OnlineType.SLEEP);
        }
        if (this.presenter.view != null) {
            this.presenter.view.onDevStatusSet(this.status);
        }
    }
}
