package com.garviza.video.plugin.c314.setting.cruise.model;

import com.velravik.sdk.device.bean.CruisePlan;

/**
 * The timed cruise plans that the camera holds; empty when it has none.
 */
public class CruisePlanResult {
    private final CruisePlan[] plans;

    public CruisePlanResult(CruisePlan[] plans) {
        this.plans = plans;
    }

    public CruisePlan[] getPlans() {
        return plans;
    }
}
