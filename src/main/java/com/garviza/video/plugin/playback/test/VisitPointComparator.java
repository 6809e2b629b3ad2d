/*
 * Orders visit points by their string id, falling back to the integer id when either string id is
 * null.
 */
package com.garviza.video.plugin.playback.test;

import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.util.Comparator;

class VisitPointComparator implements Comparator<VisitPoint> {
    final PspVisitPointAction owner;

    VisitPointComparator(PspVisitPointAction owner) {
        this.owner = owner;
    }

    @Override
    public int compare(VisitPoint o1, VisitPoint o2) {
        if (o1.getPoint_id() == null || o2.getPoint_id() == null) {
            return o1.getPoint_int_id() - o2.getPoint_int_id();
        }
        // Ids compare as text, not as numbers, so "10" sorts before "9".
        return o1.getPoint_id().compareTo(o2.getPoint_id());
    }
}
