/*
 * Handles a failed PSP call. It logs the error's code, then reports it under CALL_PSP to the
 * shared DeviceCommands.listener through onPlayerPrepared.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

final class CallPspErrorSubscriber implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        Log.save(DeviceCommands.LOG_TAG, "callPsp, error=" + LogUtil.codeOf(throwable));
        int errorCode;
        // A BaseCmdResponse error supplies its own code, and any other Throwable is reported as
        // -1.
        if (throwable instanceof BaseCmdResponse) {
            errorCode = ((BaseCmdResponse) throwable).getCode();
        } else {
            errorCode = -1;
        }
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerPrepared(DeviceCommand.CALL_PSP, errorCode);
        }
    }
}
