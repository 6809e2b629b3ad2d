/*
 * A command response with status and a SafeGuardItem list, each returned by its getter as stored;
 * getPlans hands back the same list object, not a copy, and it is null when never filled.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.SafeGuardItem;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.List;

/**
 * The guard plan, as SetSafeGuardRequest sets it.
 */
public class GetSafeGuardResponse extends BaseCmdResponse {
    int status;
    List<SafeGuardItem> plans;

    public int getStatus() {
        return status;
    }

    public List<SafeGuardItem> getPlans() {
        return plans;
    }
}
