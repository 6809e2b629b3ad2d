/*
 * Error action for the post-timer notification; the Throwable is ignored.
 */
package com.velravik.player.cloud;

import rx.functions.Action1;

class StopErrorHandler implements Action1<Throwable> {
    final TimerStopTask parent;

    StopErrorHandler(TimerStopTask parent) {
        this.parent = parent;
    }

    @Override
    public void call(Throwable throwable) {

    }
}
