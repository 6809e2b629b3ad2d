/*
 * Builds the VisitPoint emitted by PspRemoteModel.uploadPspSnap. It combines the image URL from
 * the upload result with the preset captured at construction, taking the name and id from that
 * preset.
 */
package com.garviza.video.plugin.c314.fragment.psp.model;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePositionSnapResult;

import rx.functions.Func1;

class UploadSnapMapper implements Func1<UploadDevicePositionSnapResult, VisitPoint> {
    final PspRemoteModel model;
    final Psp_PspInfo info;

    UploadSnapMapper(PspRemoteModel pspRemoteModel, Psp_PspInfo psp_PspInfo) {
        this.model = pspRemoteModel;
        this.info = psp_PspInfo;
    }

    @Override
    public VisitPoint call(UploadDevicePositionSnapResult uploadDevicePositionSnapResult) {
        String imageUrl = uploadDevicePositionSnapResult.getImageUrl();
        VisitPoint visitPoint = new VisitPoint();
        visitPoint.setName(info.getPsp_name());
        // The id is stored both as an int and as its decimal string. For example, preset id 3
        // gives point_int_id 3 and point_id "3", the same string id sent with the upload.
        visitPoint.setPoint_int_id(info.getPsp_id());
        visitPoint.setPoint_id("" + info.getPsp_id());
        visitPoint.setImage_url(imageUrl);
        return visitPoint;
    }
}
