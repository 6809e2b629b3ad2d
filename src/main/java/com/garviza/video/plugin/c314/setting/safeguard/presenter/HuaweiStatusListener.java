package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.video.plugin.c314.setting.safeguard.model.MergedPlatformGuardPlan;

/**
 * Results of reading and writing the push time plan.
 */
public interface HuaweiStatusListener {
    void onPlanLoaded(MergedPlatformGuardPlan plan);

    void onGetPlanFailed(Throwable e);

    void onSetPlanSuccess();

    void onSetPlanFailed(Throwable e);
}
