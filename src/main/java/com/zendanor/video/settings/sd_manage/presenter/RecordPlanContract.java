package com.zendanor.video.settings.sd_manage.presenter;

import com.velravik.sdk.device.bean.RecordPlan;

/**
 * Loads and saves the SD recording plan of a device channel.
 */
public interface RecordPlanContract {
    void loadRecordPlan(String deviceId, int channelNo);

    void savePlan(String deviceId, RecordPlan plan, int channelNo);
}
