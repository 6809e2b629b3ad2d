/*
 * Contract for looking up a cached device by id and fetching one channel's recording plans as an
 * observable stream.
 */
package com.zendanor.video.settings.sd_manage.model;

import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface RecordPlanRepository {

    Device findDevice(String deviceId);

    Observable<GetRecordPlanResponse> queryRecordPlan(String deviceId, int channelNo);
}
