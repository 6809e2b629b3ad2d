package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.SafeGuardItem;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.List;

/**
 * The camera's guard plan: status 1 guards, 0 does not; the plans give when.
 */
public class SetSafeGuardRequest extends BaseCmdRequest {
    int ch_no;
    int status;
    List<SafeGuardItem> plans;

    public SetSafeGuardRequest(int ch_no, int status, List<SafeGuardItem> plans) {
        this.ch_no = ch_no;
        this.status = status;
        this.plans = plans;
    }
}
