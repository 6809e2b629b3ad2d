package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

/**
 * Reports a PSP read failure to the callback passed in, not to DeviceCommands.listener.
 */
final class GetPspPointErrorSubscriber implements Action1<Throwable> {
    final PlayerStateListener callback;

    GetPspPointErrorSubscriber(PlayerStateListener callback) {
        this.callback = callback;
    }

    @Override
    public void call(Throwable throwable) {
        Log.w(DeviceCommands.LOG_TAG, "getPspPonit, e=" + LogUtil.codeOf(throwable));
        // only command failures are reported to the callback
        if (throwable instanceof BaseCmdResponse) {
            int errorCode = ((BaseCmdResponse) throwable).getCode();
            if (callback != null) {
                // The callback receives the device's own error code as an int.
                callback.onPlayerPrepared(DeviceCommand.GET_PSP_POINT, errorCode);
            }
        }
    }
}
