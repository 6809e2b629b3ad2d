/*
 * A command request holding ch_no and a single RecordPlan, while GetRecordPlanResponse reports a
 * list of them; recordPlan is null until set.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetRecordPlanRequest extends BaseCmdRequest {
    int ch_no;
    RecordPlan recordPlan;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setRecordPlan(RecordPlan recordPlan) {
        this.recordPlan = recordPlan;
    }
}
