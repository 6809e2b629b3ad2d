/*
 * Logs a failed SD-card playback-speed change with the error message and the milliseconds since
 * DeviceCommands.lastCommandTime. Nothing is reported to a listener.
 */
package com.fenravio.libijkplayer;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

final class SetLocalSdCardPlaySpeedErrorSubscriber implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        LogUtil.d(DeviceCommands.LOG_TAG, "setLocalSDCardPlaySpeed sdcard speed error: " + throwable.getMessage() + ",use time: " + useTime);
    }
}
