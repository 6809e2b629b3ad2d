package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.device.service.BaseCmdResponse;

import h.d.b_2;

class CommandResponseAction implements b_2<BaseCmdResponse> {
    final SpecialVideoActivity activity;

    CommandResponseAction(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Responses are accepted and dropped. No field of o is read.
     */
    @Override
    public void call(BaseCmdResponse o) {
    }
}
