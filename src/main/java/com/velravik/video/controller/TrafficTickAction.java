/*
 * On each traffic timer tick, reports the current per-second traffic text and the helper's tag to
 * the listener, if one is set. It then clears the helper's statistics so the next tick measures a
 * fresh interval.
 */
package com.velravik.video.controller;

import rx.functions.Action1;

class TrafficTickAction implements Action1<Long> {
    final TrafficMonitorHelper helper;

    TrafficTickAction(TrafficMonitorHelper helper) {
        this.helper = helper;
    }

    @Override
    public void call(Long tick) {
        if (helper.listener != null) {
            helper.listener.onTrafficUpdate(helper.deviceId,helper.getPrettyTrafficStat(TrafficStat.StatUnit.SECOND),helper.tag);
        }
        helper.cleanTrafficStat();
    }
}
