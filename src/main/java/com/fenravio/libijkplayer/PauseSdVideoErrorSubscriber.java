package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;

import h.d.Action1;

final class PauseSdVideoErrorSubscriber implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        // The failure is only logged with elapsed milliseconds, so the caller is not told the
        // pause failed.
        long useTime = System.currentTimeMillis() - DeviceCommandHelper.lastCommandTime;
        Log.e(DeviceCommandHelper.TAG,
                "pauseSdVideo failed use time: " + useTime + ",e=" + throwable);
    }
}
