/*
 * Maps each command response from PspRemoteModel.setPsp to the Object element type its Observable
 * declares, holding the model that created it.
 */
package com.garviza.video.plugin.c314.fragment.psp.model;

import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Func1;

class SetPspMapper implements Func1<BaseCmdResponse, Object> {
    final PspRemoteModel model;

    SetPspMapper(PspRemoteModel pspRemoteModel) {
        this.model = pspRemoteModel;
    }

    @Override
    public Object call(BaseCmdResponse baseCmdResponse) {
        return null;
    }
}
