/*
 * Reports a failed PSP-point write to the callback given at construction, under SET_PSP_POINT,
 * through onPlayerPrepared.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

final class SetPspPointErrorSubscriber implements Action1<Throwable> {
    final PlayerStateListener callback;

    SetPspPointErrorSubscriber(PlayerStateListener callback) {
        this.callback = callback;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e(DeviceCommands.LOG_TAG, "setPspPoint, throwable=" + LogUtil.codeOf(throwable));
        int errorCode;
        // A BaseCmdResponse error adds its message to the log and passes its code to the callback.
        // Any other Throwable is reported as -1, and its full stack trace is logged at warning
        // level.
        if (throwable instanceof BaseCmdResponse) {
            Log.e(DeviceCommands.LOG_TAG, "setPspPoint " + ((BaseCmdResponse) throwable).getMessage());
            errorCode = ((BaseCmdResponse) throwable).getCode();
        } else {
            errorCode = -1;
            Log.w(DeviceCommands.LOG_TAG, "setPspPoint stack=" + android.util.Log.getStackTraceString(throwable));
        }
        // With a null callback, the failure is only logged.
        if (callback != null) {
            callback.onPlayerPrepared(DeviceCommand.SET_PSP_POINT, errorCode);
        }
    }
}
