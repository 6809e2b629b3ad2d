/*
 * Error handler for the SD card status query that reports a numeric result to the listener under
 * GET_SD_STATUS through onPlayerPrepared. When the listener is null, nothing happens, not even
 * logging.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

final class SdStatusErrorAction implements Action1<Throwable> {

    final PlayerStateListener listener;

    SdStatusErrorAction(PlayerStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {

        if (listener != null) {
            Log.e(DeviceCommands.LOG_TAG, "IJKSdFragment getSdState, command error, throwable", throwable);

            if (throwable instanceof BaseCmdResponse) {
                BaseCmdResponse response = (BaseCmdResponse) throwable;
                // Only these four response codes, 8750 through 8753, are passed on as they are;
                // any other code, and any throwable that is not a BaseCmdResponse, is reported as
                // -1.
                if (response.getCode() == 8750 || response.getCode() == 8751 || response.getCode() == 8752 || response.getCode() == 8753) {
                    Log.e(DeviceCommands.LOG_TAG, "IJKSdFragment getSdState, command error, card failed");
                    listener.onPlayerPrepared(DeviceCommand.GET_SD_STATUS, response.getCode());

                    return;
                }
            }

            Log.e(DeviceCommands.LOG_TAG, "IJKSdFragment getSdState, command error, throwable=" + LogUtil.codeOf(throwable));

            listener.onPlayerPrepared(DeviceCommand.GET_SD_STATUS, -1);
        }
    }
}
