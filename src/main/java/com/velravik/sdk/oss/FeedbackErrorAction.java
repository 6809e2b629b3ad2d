package com.velravik.sdk.oss;

import h.d.b_2;

class FeedbackErrorAction implements b_2<Throwable> {

    final OssHelper helper;

    FeedbackErrorAction(OssHelper helper) {
        this.helper = helper;
    }

    @Override
    public void call(Throwable throwable) {
        // The failure is dropped when no callback is set.
        if (helper.callback != null) {
            helper.callback.onResult(false);
        }
    }
}
