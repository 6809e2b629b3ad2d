package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;

import h.d.Action1;

final class ResumeSdVideoSubscriber implements Action1<BaseCmdResponse> {
    @Override
    public void call(BaseCmdResponse baseResponse) {
        // Elapsed milliseconds since the shared DeviceCommandHelper.lastCommandTime. It is only
        // logged and changes no state.
        long useTime = System.currentTimeMillis() - DeviceCommandHelper.lastCommandTime;
        Log.d(DeviceCommandHelper.TAG, "resumeSdVideo success use time: " + useTime);
    }
}
