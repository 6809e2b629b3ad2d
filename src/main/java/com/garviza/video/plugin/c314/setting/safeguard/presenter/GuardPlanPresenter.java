/*
 * Loads and saves a camera's guard plan for one channel of a device.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.video.plugin.c314.setting.safeguard.bean.GuardPlan;
import com.velravik.sdk.platform.entity.device.Device;

public interface GuardPlanPresenter {
    void loadGuardPlan(int channel, Device device);

    void saveGuardPlan(int channel, Device device, GuardPlan plan);
}
