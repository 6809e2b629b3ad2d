package com.fenravio.libijkplayer;

import com.velravik.sdk.utils.LogUtil;

import h.d.Action1;

final class SetLocalSdCardPlaySpeedErrorSubscriber implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        long useTime = System.currentTimeMillis() - DeviceCommandHelper.lastCommandTime;
        // Logged through LogUtil only. The SessionCounter keeps its previous count on failure.
        LogUtil.d(DeviceCommandHelper.TAG, "setLocalSDCardPlaySpeed sdcard speed error: " + throwable.getMessage() + ",use time: " + useTime);
    }
}
