/*
 * Builds the "UserDeviceRecordList" request for one device channel starting at data_time. The two
 * constructors differ only in time_len, which is 0 unless it is given. For a device that isn't the
 * user's own, looked up in DeviceCache, the start time is adjusted. With cloud watch share
 * permission, it is raised to the permission time if that time is later. Without the permission,
 * it is pushed just past the current time. verifyParameters always accepts.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

public class UserDeviceRecordListRequest extends V3BaseRequest {

    public Body body = new Body();

    public UserDeviceRecordListRequest(int version, String device_id, int chan_no, long data_time, int app_id, int domain_name) {
        super("UserDeviceRecordList", version, app_id, domain_name);
        body.device_id = device_id;
        body.chan_no = chan_no;
        // This constructor has no length argument, so time_len is always 0.
        body.time_len = 0;
        Device device = DeviceCache.getInstance().getDevice(device_id);
        if (!DeviceHelper.isMyDevice(device)) {
            if (DeviceSharePermissionHelper.isGivenCloudWatchPermission(device)) {
                long cloudPermissionData = DeviceSharePermissionHelper.getCloudWatchPermissionTime(device);
                // For example, a requested data_time of 1000 with a permission time of 5000
                // becomes 5000, while a permission time of 500 leaves it at 1000.
                if (cloudPermissionData > data_time) {
                    data_time = cloudPermissionData;
                }
            } else {
                // 无云观看权限，起始时间设在当前时间之后
                data_time = System.currentTimeMillis() + 10;
            }
        }
        // Written last, after any adjustment for a shared device.
        body.data_time = data_time;
    }

    public UserDeviceRecordListRequest(int version, String device_id, int chan_no, long data_time, int app_id, long timeLen, int domain_name) {
        super("UserDeviceRecordList", version, app_id, domain_name);
        body.device_id = device_id;
        body.chan_no = chan_no;
        body.time_len = timeLen;
        Device device = DeviceCache.getInstance().getDevice(device_id);
        if (!DeviceHelper.isMyDevice(device)) {
            if (DeviceSharePermissionHelper.isGivenCloudWatchPermission(device)) {
                long cloudPermissionData = DeviceSharePermissionHelper.getCloudWatchPermissionTime(device);
                if (cloudPermissionData > data_time) {
                    data_time = cloudPermissionData;
                }
            } else {
                // 无云观看权限，起始时间设在当前时间之后
                data_time = System.currentTimeMillis() + 10;
            }
        }
        body.data_time = data_time;
    }

    /**
     * Private payload holder; its fields are set only by the constructors.
     */
    private class Body {
        public String device_id;
        public int chan_no;
        public long data_time;
        public long time_len;
    }

    @Override
    public boolean verifyParameters() {
        // Always true, so get() never rejects this request with ParameterError.
        return true;
    }


}
