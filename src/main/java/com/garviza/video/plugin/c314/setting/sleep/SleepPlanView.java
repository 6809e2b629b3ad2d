package com.garviza.video.plugin.c314.setting.sleep;

import com.velravik.sdk.device.service.response.GetShutdownConfResponse;

/**
 * Receives the results of reading and writing the device's sleep plan (its shutdown configuration).
 */
public interface SleepPlanView {
    void onGetSleepPlanSuccess(GetShutdownConfResponse response);

    void onGetSleepPlanFail();

    void onSetSleepPlanSuccess();

    void onSetSleepPlanFail();
}
