package com.zendanor.video.cmd.json.request;

import com.google.gson.annotations.SerializedName;
import com.zendanor.video.json.JsonRequest;

/**
 * Asks the camera, over the JSON channel, for the SD recordings of one day from start_time (in
 * seconds) on.
 */
public class RecordQueryRequest extends JsonRequest {
    private static final int MODE_RECORD = 1;

    @SerializedName("ch_no")
    int channel;
    @SerializedName("start_time")
    long startTime;
    @SerializedName("last_type")
    int lastType;
    @SerializedName("rec_type")
    int recordType;

    public RecordQueryRequest(int channel, long startTime, int lastType, int recordType) {
        super(MODE_RECORD, "get_record_list");
        this.channel = channel;
        this.startTime = startTime;
        this.lastType = lastType;
        this.recordType = recordType;
    }
}
