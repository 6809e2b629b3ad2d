/*
 * Reports a successful PSP-point write to the callback given at construction, not to
 * DeviceCommands.listener. It calls onPlayerReleased with a fixed string and does not inspect the
 * response.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

final class SetPspPointSubscriber implements Action1<BaseCmdResponse> {
    final PlayerStateListener callback;

    SetPspPointSubscriber(PlayerStateListener callback) {
        this.callback = callback;
    }

    @Override
    public void call(BaseCmdResponse response) {
        Log.d(DeviceCommands.LOG_TAG, "setPsp, command success");
        // Without a callback, the success is only logged.
        if (callback != null) {
            callback.onPlayerReleased(DeviceCommand.SET_PSP_POINT, "pspInfos");
        }
    }
}
