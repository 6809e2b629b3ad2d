/*
 * Lets a camera hub remove one of its sub-devices through the platform. install binds only a
 * device whose type is IPC_HUB. deleteSubDevice then posts a DeleteSubDevice command that names
 * that hub and the sub-device.
 */
package com.velravik.sdk.iotdevice.func.hub;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;

import rx.Observable;

/**
 * The calls of a camera hub: removing one of its sub-devices.
 */
public class HubFunc extends BaseFunc {

    /**
     * Passing null turns off BaseFunc's product-type check, so the hub is checked by device type
     * in install instead.
     */
    public HubFunc() {
        super(null);
    }

    @Override
    public void install(Device device) throws NotSupportFuncException {
        if (device == null || device.getDeviceType() != DeviceType.IPC_HUB) {
            throw new NotSupportFuncException("device is not a hub");
        }
        this.device = device;
    }

    public Observable<DeleteSubDeviceResult> deleteSubDevice(int seqNum, String subDeviceId) {
        // If install has not bound a device, hub_device_id is sent as null.
        PlatformRequest request = new PlatformRequest("DeleteSubDevice", seqNum)
                .put("hub_device_id", device == null ? null : device.getDeviceId())
                .put("device_id", subDeviceId);
        // The empty braces make an anonymous subclass, so its type arguments stay readable by
        // reflection at runtime.
        return new PlatformObservableWrapper<PlatformResponse, DeleteSubDeviceResult>(Api.post(request), request, true) {
        }.get();
    }

    /**
     * ModuleService.post is protected, so this nested subclass is what lets HubFunc, in another
     * package, call it.
     */
    private static class Api extends ModuleService {
        static Observable<PlatformResponse> post(PlatformRequest request) {
            return ModuleService.post(request);
        }
    }
}
