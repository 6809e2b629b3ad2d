/*
 * Maps each command response from PspRemoteModel.callPsp to the Boolean element type declared for
 * that call, holding the model that created it.
 */
package com.garviza.video.plugin.c314.fragment.psp.model;

import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Func1;

class CallPspMapper implements Func1<BaseCmdResponse, Boolean> {
    final PspRemoteModel model;

    CallPspMapper(PspRemoteModel pspRemoteModel) {
        this.model = pspRemoteModel;
    }

    @Override
    public Boolean call(BaseCmdResponse baseCmdResponse) {
        return null;
    }
}
