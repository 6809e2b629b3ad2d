package com.velravik.sdk.cloud.v5;

import java.util.List;

/**
 * The promotional cloud services on offer.
 */
public class GetActivityServiceListResult {

    public List<ActivityService> activityServices;

    /** A promotional cloud service: its id, title and the picture that shows it. */
    public static class ActivityService {
        public int service_id;
        public String title;
        public String image_url;
    }
}
