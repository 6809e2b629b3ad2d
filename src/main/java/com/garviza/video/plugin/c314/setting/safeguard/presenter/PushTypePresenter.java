/*
 * Gets and sets the push time plan of a device by seqNum, wrapped as MergedPlatformGuardPlan.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.video.plugin.c314.setting.safeguard.model.MergedPlatformGuardPlan;

public interface PushTypePresenter {
    void getPlan(int seqNum, String deviceId);

    void setPlan(int seqNum, String deviceId, MergedPlatformGuardPlan plan);
}
