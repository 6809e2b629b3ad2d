/*
 * Sends the user's device-management requests to the platform: deleting a device or a share,
 * renaming, clearing stored data, reporting watch time, and reading shared permissions. It also
 * sets sleep state and checks online state and whether devices are already added. Every method
 * builds one named PlatformRequest, posts it through ModuleService.post and wraps the reply so
 * subscribers receive a typed result. SuspendService's getDeviceOnlineInfo calls straight into
 * this class's method of that name, so both send the same request.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSleepStatusRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.result.device.ClearDeviceDataResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceCheckIsAddResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ReportDeviceWatchInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSleepStatusResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import java.util.List;
import rx.Observable;

/**
 * The platform's calls on the user's devices: delete, rename, clear data, sleep state, online state, shares.
 */
public class DeviceInfoService extends ModuleService {

    /**
     * The only instance; getDeviceInfoService returns it both to this class's callers and to
     * SuspendService.
     */
    private static final DeviceInfoService INSTANCE = new DeviceInfoService();

    public static DeviceInfoService getDeviceInfoService() {
        return INSTANCE;
    }

    /**
     * Unlike most methods here, delDevice and clearDeviceData send sequence number 1 instead of
     * taking one from the caller.
     */
    public Observable<UserDeviceDelResult> delDevice(String deviceId) {
        PlatformRequest request = new PlatformRequest("UserDeviceDel", 1)
                .put("device_id", deviceId);
        return new PlatformObservableWrapper<PlatformResponse, UserDeviceDelResult>(post(request), request, true) {
        }.get();
    }

    /**
     * Removes a shared device through UserDeviceShareDel, a separate request from delDevice's
     * UserDeviceDel, and uses the caller's sequence number.
     */
    public Observable<UserDeviceShareDelResult> delSharedDevice(int seqNum, String deviceId) {
        PlatformRequest request = new PlatformRequest("UserDeviceShareDel", seqNum)
                .put("device_id", deviceId);
        return new PlatformObservableWrapper<PlatformResponse, UserDeviceShareDelResult>(post(request), request, true) {
        }.get();
    }

    /**
     * dataTypes goes as an int array under data_types, so one request can name several kinds of
     * data to clear for the device.
     */
    public Observable<ClearDeviceDataResult> clearDeviceData(String deviceId, int[] dataTypes) {
        PlatformRequest request = new PlatformRequest("ClearDeviceData", 1)
                .put("device_id", deviceId)
                .put("data_types", dataTypes);
        return new PlatformObservableWrapper<PlatformResponse, ClearDeviceDataResult>(post(request), request, true) {
        }.get();
    }

    /**
     * The new name is sent under the field like_name, not alias, so the platform reads it from
     * that key.
     */
    public Observable<UserDeviceEditResult> setDeviceAlia(int seqNum, String deviceId, String alias) {
        PlatformRequest request = new PlatformRequest("UserDeviceEdit", seqNum)
                .put("device_id", deviceId)
                .put("like_name", alias);
        return new PlatformObservableWrapper<PlatformResponse, UserDeviceEditResult>(post(request), request, true) {
        }.get();
    }

    /**
     * watchTime goes as a long under watch_time; the method neither converts it nor checks its
     * unit.
     */
    public Observable<ReportDeviceWatchInfoResult> reportDeviceWatchInfo(int seqNum, String deviceId, long watchTime) {
        PlatformRequest request = new PlatformRequest("ReportDeviceWatchInfo", seqNum)
                .put("device_id", deviceId)
                .put("watch_time", watchTime);
        return new PlatformObservableWrapper<PlatformResponse, ReportDeviceWatchInfoResult>(post(request), request, true) {
        }.get();
    }

    public Observable<GetSharedPermissionResult> getOtherSharedToMeDevPermission(int seqNum, List<String> deviceIds) {
        PlatformRequest request = new PlatformRequest("GetSharedPermission", seqNum)
                .put("device_ids", deviceIds);
        return new PlatformObservableWrapper<PlatformResponse, GetSharedPermissionResult>(post(request), request, true) {
        }.get();
    }

    /**
     * The list of SetSleepStatusRequest.Body entries goes under devices in a single request.
     */
    public Observable<SetSleepStatusResult> setSleepStatus(int seqNum, List<SetSleepStatusRequest.Body> devices) {
        PlatformRequest request = new PlatformRequest("SetSleepStatus", seqNum)
                .put("devices", devices);
        return new PlatformObservableWrapper<PlatformResponse, SetSleepStatusResult>(post(request), request, true) {
        }.get();
    }

    /**
     * The whole id list goes in one request under device_ids; deviceCheckIsAdd below sends its
     * list the same way.
     */
    public Observable<GetDeviceOnlineInfoResult> getDeviceOnlineInfo(int seqNum, List<String> deviceIds) {
        PlatformRequest request = new PlatformRequest("GetDeviceOnlineInfo", seqNum)
                .put("device_ids", deviceIds);
        return new PlatformObservableWrapper<PlatformResponse, GetDeviceOnlineInfoResult>(post(request), request, true) {
        }.get();
    }

    public Observable<DeviceCheckIsAddResult> deviceCheckIsAdd(int seqNum, List<String> deviceIds) {
        PlatformRequest request = new PlatformRequest("DeviceCheckIsAdd", seqNum)
                .put("device_ids", deviceIds);
        return new PlatformObservableWrapper<PlatformResponse, DeviceCheckIsAddResult>(post(request), request, true) {
        }.get();
    }
}
