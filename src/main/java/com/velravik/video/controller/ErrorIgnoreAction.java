/*
 * Error handler for the quality timer subscription; it ignores the error, so the subscription
 * simply ends without rethrowing it.
 */
package com.velravik.video.controller;

import rx.functions.Action1;

class ErrorIgnoreAction implements Action1<Throwable> {
    final StreamQualityController controller;

    ErrorIgnoreAction(StreamQualityController controller) {
        this.controller = controller;
    }

    @Override
    public void call(Throwable th) {
    }
}
