/*
 * Reads devices from the shared device cache and builds a record-plan query for one channel, sent
 * through the device SDK command interface. The query can only be built after the device lookup
 * succeeds.
 */
package com.zendanor.video.settings.sd_manage.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class RecordPlanRepositoryImpl implements RecordPlanRepository {

    @Override
    public Device findDevice(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        return device;
    }

    @Override
    public Observable<GetRecordPlanResponse> queryRecordPlan(String deviceId, int channelNo) {
        Device device = findDevice(deviceId);
        // An unknown id returns an error stream with no message instead of null, so subscribers
        // still receive onError.
        if (device == null) {
            return Observable.error(new Exception());
        }
        GetRecordPlanRequest request = new GetRecordPlanRequest();
        request.setCh_no(channelNo);
        Observable<GetRecordPlanResponse> observable = Velravik.get().getDeviceSdk()
                .command().getRecordPlan(device.getCmdDeviceInfo(), request);
        return observable;
    }
}
