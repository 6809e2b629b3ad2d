/*
 * Runs after the device accepts a new SD-card playback speed. It logs the response and updates the
 * given device's SessionCounter to match the requested speed.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.video.controller.SessionCounter;

import rx.functions.Action1;

final class SetLocalSdCardPlaySpeedSubscriber implements Action1<BaseCmdResponse> {
    final String deviceId;
    final int speed;

    SetLocalSdCardPlaySpeedSubscriber(String deviceId, int speed) {
        this.deviceId = deviceId;
        this.speed = speed;
    }

    @Override
    public void call(BaseCmdResponse baseResponse) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.d(DeviceCommands.LOG_TAG, "setLocalSDCardPlaySpeed success, response: " + baseResponse.toString() + ",use time: " + useTime);
        SessionCounter sessionCounter = SessionCounter.getInstance(deviceId);
        // Speed 2 sets the count to 1, speed 3 sets it to 2 and speed 4 sets it to 4. Any other
        // speed leaves the counter as it was, although getInstance is still called for the device.
        switch (speed) {
            case 2:
                sessionCounter.setCount(1);
                break;
            case 3:
                sessionCounter.setCount(2);
                break;
            case 4:
                sessionCounter.setCount(4);
                break;
            default:
                break;
        }
    }
}
