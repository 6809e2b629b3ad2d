/*
 * Maps any visit-point save result to true without reading its contents. Subscribers to
 * PspRemoteModel.setVisitPoints therefore get true for every result the service emits.
 */
package com.garviza.video.plugin.c314.fragment.psp.model;

import com.velravik.sdk.platform.result.iotdevice.SetDeviceVisitPointResult;

import rx.functions.Func1;

class SetVisitPointsMapper implements Func1<SetDeviceVisitPointResult, Boolean> {
    final PspRemoteModel model;

    SetVisitPointsMapper(PspRemoteModel pspRemoteModel) {
        this.model = pspRemoteModel;
    }

    @Override
    public Boolean call(SetDeviceVisitPointResult setDeviceVisitPointResult) {
        return true;
    }
}
