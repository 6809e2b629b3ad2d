/*
 * Asks the device info service for the permissions given on one shared device and maps the result
 * to its DevSharePermission list.
 */
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;

import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * Fetches the permissions the owner gave on a device shared with the user.
 */
public class DevicePermissionManager {

    private static final DevicePermissionManager INSTANCE = new DevicePermissionManager();

    public static DevicePermissionManager getInstance() {
        return INSTANCE;
    }

    public Observable<List<DevSharePermission>> getSharedToMeDevPermission(String deviceId) {
        // Sequence number 1 and a one-element list holding deviceId form the request; only the
        // result's permission list reaches the subscriber.
        return Velravik.get().getDeviceInfoService()
                .getOtherSharedToMeDevPermission(1, Collections.singletonList(deviceId))
                .map(GetSharedPermissionResult::getDevSharePermissionList);
    }
}
