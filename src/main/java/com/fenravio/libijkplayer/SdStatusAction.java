/*
 * Success handler for a device SD card status query. It logs the response text, empty when the
 * response is null, and passes the response itself to the listener through onPlayerReleased with
 * GET_SD_STATUS. With no listener, only the log happens.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

final class SdStatusAction implements Action1<GetSdcStatusResponse> {

    final PlayerStateListener listener;

    SdStatusAction(PlayerStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(GetSdcStatusResponse getSdcStatusResponse) {
        String resultText = getSdcStatusResponse == null ? "" : getSdcStatusResponse.toString();

        Log.d(DeviceCommands.LOG_TAG, "getSdState, command success " + resultText);

        if (listener != null) {
            Log.d(DeviceCommands.LOG_TAG, "IJKSdFragment getSdState, command success, callback");
            listener.onPlayerReleased(DeviceCommand.GET_SD_STATUS, getSdcStatusResponse);
        }
    }
}
