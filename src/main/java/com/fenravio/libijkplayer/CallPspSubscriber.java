/*
 * Handles a successful PSP call. It logs the call id given at construction and reports CALL_PSP to
 * the shared DeviceCommands.listener through onPlayerReleased with a fixed string argument.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

final class CallPspSubscriber implements Action1<BaseCmdResponse> {
    /**
     * Used only in the success log line.
     */
    final int callId;

    CallPspSubscriber(int callId) {
        this.callId = callId;
    }

    @Override
    public void call(BaseCmdResponse response) {
        Log.d(DeviceCommands.LOG_TAG, "callPsp, success, id=" + callId);
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerReleased(DeviceCommand.CALL_PSP, "null");
        }
    }
}
