/*
 * A command response with one FlipType read through its getter; it is null until filled.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetFlipResponse extends BaseCmdResponse {
    FlipType flip_type;

    public FlipType getFlip_type() {
        return flip_type;
    }
}
