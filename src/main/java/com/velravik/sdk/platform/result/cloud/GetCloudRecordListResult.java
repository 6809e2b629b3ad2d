/*
 * Reads the body of a PlatformResponse as a Body holding a records list, and getCloudRecordList
 * hands that list back.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.response.PlatformResponse;
import java.util.List;

/**
 * Cloud records of a channel in the asked time span.
 */
public class GetCloudRecordListResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public GetCloudRecordListResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        // Body.class is a Class, so an absent body reads as an empty Body whose records is then
        // null, not an empty list.
        body = response.getBody(Body.class);
    }

    public List<CloudRecord> getCloudRecordList() {
        return body.records;
    }

    static class Body {
        List<CloudRecord> records;
    }
}
