/*
 * Tells the OssHelper's callback, if one is set, that posting the feedback failed after the
 * retries set in OssHelper.submitFeedback.
 */
package com.velravik.sdk.oss;

import rx.functions.Action1;

class FeedbackErrorAction implements Action1<Throwable> {

    final OssHelper helper;

    FeedbackErrorAction(OssHelper helper) {
        this.helper = helper;
    }

    @Override
    public void call(Throwable throwable) {
        if (helper.callback != null) {
            helper.callback.onResult(false);
        }
    }
}
