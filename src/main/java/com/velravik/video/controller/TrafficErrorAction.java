/*
 * Error handler for the traffic timer subscription; it ignores the error, so the subscription ends
 * without rethrowing it.
 */
package com.velravik.video.controller;

import rx.functions.Action1;

class TrafficErrorAction implements Action1<Throwable> {
    final TrafficMonitorHelper helper;

    TrafficErrorAction(TrafficMonitorHelper helper) {
        this.helper = helper;
    }

    @Override
    public void call(Throwable th) {
    }
}
