/*
 * Handles a successful PSP-point read. It filters the returned points and passes the ones that are
 * set to the callback given at construction, not to DeviceCommands.listener.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.response.GetPSPResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

import java.util.ArrayList;

final class GetPspPointSubscriber implements Action1<GetPSPResponse> {
    final PlayerStateListener callback;

    GetPspPointSubscriber(PlayerStateListener callback) {
        this.callback = callback;
    }

    @Override
    public void call(GetPSPResponse response) {
        Log.d(DeviceCommands.LOG_TAG, "getPspPonit, command success");
        // A null point array is only logged, and the callback is not called at all.
        if (response.getPsp() != null) {
            ArrayList<Object> pspInfos = new ArrayList<>();
            Log.w(DeviceCommands.LOG_TAG, "obtainPsPPoint, ret=" + response.getPsp().length);
            // Example: for three points where only the second is unset, the list holds the first
            // and third. If none are set, the callback still gets an empty list.
            for (int i = 0; i < response.getPsp().length; i++) {
                if (response.getPsp()[i].is_set()) {
                    pspInfos.add(response.getPsp()[i]);
                } else {
                    Log.d(DeviceCommands.LOG_TAG, "obtainPsPPoint, not set i=" + i);
                }
            }
            if (callback != null) {
                callback.onPlayerReleased(DeviceCommand.GET_PSP_POINT, pspInfos);
            }
        } else {
            Log.w(DeviceCommands.LOG_TAG, "getPspPonit, view=null or response=null");
        }
    }
}
