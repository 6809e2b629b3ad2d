/*
 * Handles a failed device-status request. It saves a log entry holding the error's code and
 * signals the listener through onPlayerPrepared with GET_DEVICE_DIRECTION and a null value.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

final class DeviceStatusErrorCallback implements Action1<Throwable> {

    final PlayerStateListener listener;

    DeviceStatusErrorCallback(PlayerStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Throwable e) {
        Log.save(DeviceCommands.LOG_TAG, "getDevStatus failed, e=" + LogUtil.codeOf(e));
        if (listener != null) {
            listener.onPlayerPrepared(DeviceCommand.GET_DEVICE_DIRECTION, null);
        }
    }
}
