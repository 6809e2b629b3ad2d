/*
 * Sends the two secret-key commands of Command.Liyun through CmdRxHelper, one command class per
 * request type.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.liyun.GetSecKey;
import com.velravik.sdk.device.service.cmd.liyun.SetSecKey;
import com.velravik.sdk.device.service.request.GetSecKeyRequest;
import com.velravik.sdk.device.service.request.SetSecKeyRequest;
import com.velravik.sdk.device.service.response.GetSecKeyResponse;
import com.velravik.sdk.device.util.CmdRxHelper;

import rx.Observable;

class CommandLiyunImpl implements Command.Liyun {
    /**
     * Uses the typed overload, so the result is a GetSecKeyResponse.
     */
    @Override
    public Observable<GetSecKeyResponse> getSecKey(CmdDeviceInfo deviceInfo, GetSecKeyRequest req) {
        return new CmdRxHelper<GetSecKeyResponse>()
            .call(GetSecKey.class, deviceInfo, req);
    }

    /**
     * Passes a new BaseCmdResponse, so the result is a plain BaseCmdResponse.
     */
    @Override public Observable<BaseCmdResponse> setSecKey(CmdDeviceInfo deviceInfo, SetSecKeyRequest req) {
        return new CmdRxHelper<BaseCmdResponse>()
            .call(SetSecKey.class, deviceInfo, req, new BaseCmdResponse());
    }
}
