/*
 * Logs a failed sleep-status change. No listener is told, and the playback status is left
 * unchanged.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

final class SleepStatusErrorSubscriber implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        Log.d(DeviceCommands.LOG_TAG, "setSleepStatus, fail   " + throwable.toString());
    }
}
