package com.zendanor.video.settings.sd_manage.sd_plan.presenter;

import com.velravik.sdk.device.bean.RecordPlan;

/**
 * Saves one edited SD recording plan.
 */
public interface SdPlanPresenter {
    void saveRecordPlan(String deviceId, int channelNo, RecordPlan plan);
}
