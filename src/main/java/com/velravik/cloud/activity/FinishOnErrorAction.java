/*
 * Error handler that closes the order detail activity on any throwable, without touching the
 * loading indicator.
 */
package com.velravik.cloud.activity;

import rx.functions.Action1;

class FinishOnErrorAction implements Action1<Throwable> {

    final OrderDetailWebViewActivity activity;

    FinishOnErrorAction(OrderDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        activity.finish();
    }
}
