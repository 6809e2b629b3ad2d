/*
 * Defers downloading one visit point's image through the helper until this runnable is run by
 * whatever handler or executor receives it.
 */
package com.garviza.video.plugin.playback.test;

import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

class PspPointRunnable implements Runnable {
    final PspPointHelper helper;
    final VisitPoint point;

    PspPointRunnable(PspPointHelper owner, VisitPoint visitPoint) {
        this.helper = owner;
        this.point = visitPoint;
    }

    @Override
    public void run() {
        helper.downloadPointImage(this.point);
    }
}
