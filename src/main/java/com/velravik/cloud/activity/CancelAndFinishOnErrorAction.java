/*
 * Error handler that stops the activity's loading indicator and then closes the activity, whatever
 * the throwable.
 */
package com.velravik.cloud.activity;

import rx.functions.Action1;

class CancelAndFinishOnErrorAction implements Action1<Throwable> {

    final OrderDetailWebViewActivity activity;

    CancelAndFinishOnErrorAction(OrderDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        activity.cancelLoading();
        activity.finish();
    }
}
