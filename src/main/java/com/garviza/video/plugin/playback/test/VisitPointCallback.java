/*
 * Runs after a device's visit points are saved to the server. Only when the helper's needRefresh
 * flag is set does it clear the flag, append an empty-named placeholder point with id "0" for
 * owners, refresh the adapter and save the list.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.result.iotdevice.SetDeviceVisitPointResult;

import java.util.List;

import rx.functions.Action1;

class VisitPointCallback implements Action1<SetDeviceVisitPointResult> {
    final PspPointHelper host;
    final List points;
    final String deviceId;

    VisitPointCallback(PspPointHelper host, List points, String deviceId) {
        this.host = host;
        this.points = points;
        this.deviceId = deviceId;
    }

    @Override
    public void call(SetDeviceVisitPointResult setDeviceDdnsEnableResult) {
        Log.d("PspViewHelper", "setPsptoServer, success isTryAgin=" + host.needRefresh);
        if (host.needRefresh) {
            // The flag is cleared first, so a repeated callback leaves the list unchanged.
            host.needRefresh = false;
            // The placeholder is added only for 1 to 5 points whose last id is not "0". For
            // example, 5 points ending in id "3" become 6, while 6 points get none.
            if (points.size() > 0 && points.size() < 6 &&
                    !((VisitPoint)points.get(points.size() - 1))
                    .getPoint_id().equals("0") &&
                    host.isOwner) {
                VisitPoint visitPoint = new VisitPoint();
                visitPoint.setName("");
                visitPoint.setPoint_id("0");
                points.add(visitPoint);
            }
            host.adapter.notifyDataSetChanged();
            host.savePoints(deviceId, points);
        }
    }
}
