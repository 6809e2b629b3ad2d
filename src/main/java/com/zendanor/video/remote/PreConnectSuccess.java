/*
 * Success action for the device pre-connection; it keeps the device id only to log it through
 * LogUtil.fuzzy and ignores the command response.
 */
package com.zendanor.video.remote;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class PreConnectSuccess implements Action1<BaseCmdResponse> {

    final RemoteControlService service;
    final String deviceId;

    PreConnectSuccess(RemoteControlService service, String deviceId) {
        this.service = service;
        this.deviceId = deviceId;
    }

    @Override
    public void call(BaseCmdResponse baseCmd) {
        Log.w(RemoteControlService.TAG, "preConnect, onsuccess=" + LogUtil.fuzzy(deviceId));
    }
}
