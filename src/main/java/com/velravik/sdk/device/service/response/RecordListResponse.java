/*
 * A command response holding a RecordInfo array, returned as the same array, not a copy.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class RecordListResponse extends BaseCmdResponse {
    RecordInfo[] rec_lists;

    public RecordInfo[] getRec_lists() {
        return rec_lists;
    }
}
