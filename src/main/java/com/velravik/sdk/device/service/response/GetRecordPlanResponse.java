/*
 * A command response with a RecordPlan list and a separate rec_plans_count; each getter returns
 * its field as stored, so the count is never derived from the list.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import java.util.List;

public class GetRecordPlanResponse extends BaseCmdResponse {
    List<RecordPlan> rec_plans;
    int rec_plans_count;

    public List<RecordPlan> getRec_plans() {
        return rec_plans;
    }

    public int getRec_plans_count() {
        return rec_plans_count;
    }
}
