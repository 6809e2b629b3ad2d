/*
 * Contract for reading and saving a camera's timed cruise plan on a channel; results come back
 * through CruisePlanView.
 */
package com.garviza.video.plugin.c314.setting.cruise.presenter;

import com.velravik.sdk.device.bean.CruisePlan;

public interface CruisePlanPresenter {
    void requestPlan(String deviceId, int channel);

    void savePlan(String deviceId, int channel, CruisePlan plan);
}
