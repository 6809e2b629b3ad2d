package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * The timed cruise plans, as SetCruisePlanRequest sets them.
 */
public class GetCruisePlanResponse extends BaseCmdResponse {
    CruisePlan[] plans;

    public CruisePlan[] getPlans() {
        return plans;
    }
}
