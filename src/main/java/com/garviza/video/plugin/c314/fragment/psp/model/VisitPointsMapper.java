/*
 * Unwraps the visit point list from a service result. A null result is passed through as null, so
 * the subscriber sees null instead of a NullPointerException.
 */
package com.garviza.video.plugin.c314.fragment.psp.model;

import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceVisitPointResult;

import rx.functions.Func1;

import java.util.List;

class VisitPointsMapper implements Func1<GetDeviceVisitPointResult, List<VisitPoint>> {
    final PspRemoteModel model;

    VisitPointsMapper(PspRemoteModel pspRemoteModel) {
        this.model = pspRemoteModel;
    }

    @Override
    public List<VisitPoint> call(GetDeviceVisitPointResult result) {
        return result != null ? result.getVisitPoints() : null;
    }
}
