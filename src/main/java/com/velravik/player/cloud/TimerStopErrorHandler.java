/*
 * Error action for the notification posted after a timer error; the Throwable is ignored.
 */
package com.velravik.player.cloud;

import rx.functions.Action1;

class TimerStopErrorHandler implements Action1<Throwable> {
    final TimerErrorStopTask parent;

    TimerStopErrorHandler(TimerErrorStopTask parent) {
        this.parent = parent;
    }

    @Override
    public void call(Throwable throwable) {

    }
}
