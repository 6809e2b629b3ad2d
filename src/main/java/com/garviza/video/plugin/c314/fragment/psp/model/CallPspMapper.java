package com.garviza.video.plugin.c314.fragment.psp.model;

import com.velravik.sdk.device.service.BaseCmdResponse;

import h.d.A;

/**
 * Maps the callPsp command response onto the Boolean stream callers subscribe to.
 */
class CallPspMapper implements A<BaseCmdResponse, Boolean> {
    final PspRemoteModel model;

    CallPspMapper(PspRemoteModel pspRemoteModel) {
        this.model = pspRemoteModel;
    }

    @Override
    public Boolean call(BaseCmdResponse baseCmdResponse) {
        return null;
    }
}
