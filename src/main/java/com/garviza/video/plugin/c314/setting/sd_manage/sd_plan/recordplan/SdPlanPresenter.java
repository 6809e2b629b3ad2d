package com.garviza.video.plugin.c314.setting.sd_manage.sd_plan.recordplan;

import com.velravik.sdk.device.bean.RecordPlan;

/**
 * Saves one SD recording plan of a channel.
 */
public interface SdPlanPresenter {
    void setRecordPlan2(String deviceId, int channelId, RecordPlan rp);
}
