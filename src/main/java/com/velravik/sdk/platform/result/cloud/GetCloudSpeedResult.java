package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.List;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * The fast-forward summary of a channel's cloud records from a start time.
 */
public class GetCloudSpeedResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public GetCloudSpeedResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public CloudSpeed getCloudSpeed() {
        return body.cloud_speed;
    }

    static class Body {
        CloudSpeed cloud_speed;
    }

    /** The segment URLs of the summary and where the next one starts. */
    public static class CloudSpeed {
        public List<String> video_url;
        public long next_start_time;

        @Override
        public String toString() {
            return "CloudSpeed{video_url=" + video_url + ", next_start_time=" + next_start_time + "}";
        }
    }
}
