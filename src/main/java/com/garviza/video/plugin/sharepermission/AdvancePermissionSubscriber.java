/*
 * Receives the advanced shared-permission result and passes a permission list to the presenter's
 * handlePermissions.
 */
package com.garviza.video.plugin.sharepermission;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.List;

import rx.functions.Action1;

class AdvancePermissionSubscriber implements Action1<GetSharedPermissionResult> {
    final SharedPermissionPresenterImpl presenter;
    final String deviceId;

    AdvancePermissionSubscriber(SharedPermissionPresenterImpl presenter, String deviceId) {
        this.presenter = presenter;
        this.deviceId = deviceId;
    }

    @Override
    public void call(GetSharedPermissionResult getSharedPermissionResult) {
        // A cached device's given permissions take precedence over the list in the result, which
        // is used only when no device is cached under this id. The id is the token passed to
        // loadSharedAdvancePermission.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        List<DevSharePermission> sharePermissionList;
        if (device != null) {
            sharePermissionList = device.getGivenPermissions();
        } else {
            sharePermissionList = getSharedPermissionResult.getDevSharePermissionList();
        }
        presenter.handlePermissions(sharePermissionList);
    }
}
