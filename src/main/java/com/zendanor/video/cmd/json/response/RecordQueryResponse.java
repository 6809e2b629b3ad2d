/*
 * Gson fills the records list from the reply's records key.
 */
package com.zendanor.video.cmd.json.response;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.device.bean.RecordInfo;
import com.zendanor.video.json.JsonResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's answer to a RecordQueryRequest: the recordings found.
 */
public class RecordQueryResponse extends JsonResponse {
    @SerializedName("records")
    List<RecordInfo> records;

    public List<RecordInfo> getRecords() {
        // A reply without records gives a new empty list on each call, so adding to that list does
        // not change this response.
        return records == null ? new ArrayList<>() : records;
    }
}
