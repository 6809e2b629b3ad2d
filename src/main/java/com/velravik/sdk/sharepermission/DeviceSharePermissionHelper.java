package com.velravik.sdk.sharepermission;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * Reads the cloud-video permission (code 10006) from a shared device's given permissions.
 */
public class DeviceSharePermissionHelper {

    public static final int CLOUD_WATCH_PERMISSION = 10006;

    public static boolean isGivenCloudWatchPermission(Device device) {
        return find(device) != null;
    }

    /** The time in ms from which the cloud records may be watched, 0 without the permission. */
    public static long getCloudWatchPermissionTime(Device device) {
        DevSharePermission permission = find(device);
        return permission == null ? 0 : permission.getPermissionTime();
    }

    private static DevSharePermission find(Device device) {
        List<DevSharePermission> permissions = device == null ? null : device.getGivenPermissions();
        if (permissions != null) {
            for (DevSharePermission p : permissions) {
                if (p.getPermissionValue() == CLOUD_WATCH_PERMISSION && p.getStatus() == 1) {
                    return p;
                }
            }
        }
        return null;
    }
}
