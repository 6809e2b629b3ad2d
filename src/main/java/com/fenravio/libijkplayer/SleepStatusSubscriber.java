/*
 * Runs after a sleep-status change succeeds. On products where ProductFeature reports
 * isUnSupportVideoStatusChange, it updates the device's entry in PlaybackStatusRegistry; on other
 * products it only logs.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSleepStatusResult;
import com.velravik.sdk.utils.device.ProductFeature;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import rx.functions.Action1;

final class SleepStatusSubscriber implements Action1<SetSleepStatusResult> {
    /**
     * The online type requested with the command; the result itself is never read.
     */
    final OnlineType onlineType;
    final String deviceId;

    SleepStatusSubscriber(OnlineType onlineType, String deviceId) {
        this.onlineType = onlineType;
        this.deviceId = deviceId;
    }

    @Override
    public void call(SetSleepStatusResult result) {
        Log.d(DeviceCommands.LOG_TAG, "setSleepStatus, onsuccess   onlineType: " + onlineType);
        if (ProductFeature.get().isUnSupportVideoStatusChange()) {
            // SLEEP sets Play_Device_Sleep. Any other online type sets Play_Device_Opened_Sleep,
            // including null, because the check uses ==.
            if (onlineType == OnlineType.SLEEP) {
                PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_Device_Sleep);
            } else {
                PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_Device_Opened_Sleep);
            }
        }
    }
}
