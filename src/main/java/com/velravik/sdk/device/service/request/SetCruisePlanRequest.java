package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * The timed cruise plans of a channel; an empty array clears them.
 */
public class SetCruisePlanRequest extends BaseCmdRequest {
    int ch_no;
    CruisePlan[] plans;

    public SetCruisePlanRequest(int ch_no, CruisePlan[] plans) {
        this.ch_no = ch_no;
        this.plans = plans;
    }
}
