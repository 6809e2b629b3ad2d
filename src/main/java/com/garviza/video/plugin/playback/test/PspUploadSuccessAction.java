/*
 * Rx success handler for a PSP image upload: it adds the point locally with the image URL from the
 * server result, then saves the helper's visitPoints list under the uuid.
 */
package com.garviza.video.plugin.playback.test;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePositionSnapResult;

import rx.functions.Action1;

class PspUploadSuccessAction implements Action1<UploadDevicePositionSnapResult> {
    final PspPointHelper helper;
    final Psp_PspInfo info;
    final String uuid;

    PspUploadSuccessAction(PspPointHelper helper, Psp_PspInfo info, String uuid) {
        this.helper = helper;
        this.info = info;
        this.uuid = uuid;
    }

    @Override
    public void call(UploadDevicePositionSnapResult uploadDevicePositionSnapResult) {
        helper.addLocalPsp(uploadDevicePositionSnapResult.getImageUrl(), info);
        PspPointHelper pointHelper = helper;
        // The list saved is the helper's shared visitPoints field as it stands when the callback
        // runs, not a copy taken when the action was built.
        pointHelper.savePoints(uuid, pointHelper.visitPoints);
    }
}
