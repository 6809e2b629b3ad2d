/*
 * Result with an empty createBy; no body data is kept.
 */
package com.velravik.sdk.platform.result.v5.feedback;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Reply to posting a feedback.
 */
public class AddFeedbackResult extends PlatformApiResult<PlatformResponse> {

    public AddFeedbackResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
    }
}
