/*
 * Logs a failed pause of SD-card playback with the milliseconds since
 * DeviceCommands.lastCommandTime. No listener is notified and no state changes.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

final class PauseSdVideoErrorSubscriber implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.e(DeviceCommands.LOG_TAG,
                "pauseSdVideo failed use time: " + useTime + ",e=" + throwable);
    }
}
