/*
 * Rx callback for command responses; its body is empty, so each BaseCmdResponse it receives is
 * consumed with no effect.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class CommandResponseAction implements Action1<BaseCmdResponse> {
    final SpecialVideoActivity activity;

    CommandResponseAction(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseCmdResponse response) {
    }
}
