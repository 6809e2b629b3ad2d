/*
 * Passes a successful flip query to DeviceCommands.listener as GET_FILP with the returned flip
 * type, after logging the time since DeviceCommands.lastCommandTime; only onNext is overridden
 * here.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.response.GetFlipResponse;

final class GetFlipSubscriber extends DeviceCommands.ResponseSubscriber<GetFlipResponse> {

    @Override
    public void onNext(GetFlipResponse getFlipResponse) {
        FlipType flipType = getFlipResponse.getFlip_type();
        Log.w(DeviceCommands.LOG_TAG, "getFilp success use time: " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime) + ",filp = " + flipType);
        if (DeviceCommands.listener != null) {
            DeviceCommands.listener.onPlayerReleased(DeviceCommand.GET_FILP, flipType);
        }
    }
}
