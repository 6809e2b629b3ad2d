/*
 * A load calls onGuardStatusLoaded, then onGuardPlanLoaded. A successful save calls
 * onGuardPlanLoaded alone, with the plan it sent.
 */
package com.garviza.video.plugin.c314.setting.safeguard.view;

import com.garviza.video.plugin.c314.setting.safeguard.bean.GuardPlan;
import com.garviza.video.plugin.c314.setting.safeguard.bean.GuardStatus;

/**
 * Results of reading and writing the guard plan.
 */
public interface GuardPlanView {
    void onGuardPlanLoaded(GuardPlan guardPlan);

    void onGuardStatusLoaded(GuardStatus guardStatus);

    void onGetError(String msg);

    void onSetError(String msg);
}
