package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

final class ResumeSdVideoSubscriber implements Action1<BaseCmdResponse> {
    @Override
    public void call(BaseCmdResponse baseResponse) {
        // Elapsed milliseconds since the shared DeviceCommands.lastCommandTime. It is only
        // logged and changes no state.
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.d(DeviceCommands.LOG_TAG, "resumeSdVideo success use time: " + useTime);
    }
}
