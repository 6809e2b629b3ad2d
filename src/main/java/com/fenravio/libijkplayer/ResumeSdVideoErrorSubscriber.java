/*
 * Logs a failed resume of SD-card playback with the milliseconds since
 * DeviceCommands.lastCommandTime. Nothing else is done with the error.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

final class ResumeSdVideoErrorSubscriber implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.e(DeviceCommands.LOG_TAG,
                "resumeSdVideo failed use time: " + useTime + ",e=" + throwable);
    }
}
