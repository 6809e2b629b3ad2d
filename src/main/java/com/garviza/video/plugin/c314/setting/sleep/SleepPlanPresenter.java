/*
 * Reads a channel's sleep plan from a device and writes a prepared shutdown-configuration request
 * back to it.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import com.velravik.sdk.device.service.request.SetShutdownConfRequest;

public interface SleepPlanPresenter {
    void setSleepPlan(String deviceId, SetShutdownConfRequest request);

    void getSleepPlan(String deviceId, int channelId);
}
