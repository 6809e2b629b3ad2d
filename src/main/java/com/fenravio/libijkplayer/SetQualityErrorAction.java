/*
 * Error callback for a set-video-quality command. It logs the failure with the time since
 * DeviceCommands.lastCommandTime. Only when notifyCaller is true and a listener was given does it
 * pass the throwable to onPlayerPrepared under SET_QUALITY, using the listener it was built with
 * rather than the shared one.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

final class SetQualityErrorAction implements Action1<Throwable> {

    final boolean notifyCaller;
    final PlayerStateListener listener;

    SetQualityErrorAction(boolean notifyCaller, PlayerStateListener listener) {
        this.notifyCaller = notifyCaller;
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e(DeviceCommands.LOG_TAG, "setVideoQuality fail   use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime) + ",e=" + throwable);
        if (notifyCaller && listener != null) {
            listener.onPlayerPrepared(DeviceCommand.SET_QUALITY, throwable);
        }
    }

}
