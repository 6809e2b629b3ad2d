/*
 * Logs success and tells the OssHelper's callback, if one is set, that the feedback post
 * succeeded. The returned result object is not inspected.
 */
package com.velravik.sdk.oss;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.v5.feedback.AddFeedbackResult;

import rx.functions.Action1;

class FeedbackSuccessAction implements Action1<AddFeedbackResult> {

    final OssHelper helper;

    FeedbackSuccessAction(OssHelper helper) {
        this.helper = helper;
    }

    @Override
    public void call(AddFeedbackResult addFeedbackResult) {
        Log.d("OssHelper", "SUCCESS");
        if (helper.callback != null) {
            helper.callback.onResult(true);
        }
    }
}
