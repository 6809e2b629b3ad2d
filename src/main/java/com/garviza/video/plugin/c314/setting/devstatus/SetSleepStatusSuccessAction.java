/*
 * Runs after the sleep status has been reported and updates the player's playback state for the
 * device. It does this only on products flagged by isUnSupportVideoStatusChange.
 */
package com.garviza.video.plugin.c314.setting.devstatus;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSleepStatusResult;
import com.velravik.sdk.utils.device.ProductFeature;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import rx.functions.Action1;

class SetSleepStatusSuccessAction implements Action1<SetSleepStatusResult> {
    final DevStatusPresenterImpl presenter;
    final OnlineType onlineType;
    final String deviceId;

    SetSleepStatusSuccessAction(DevStatusPresenterImpl devStatusPresenterImpl, OnlineType onlineType, String deviceId) {
        this.presenter = devStatusPresenterImpl;
        this.onlineType = onlineType;
        this.deviceId = deviceId;
    }

    @Override
    public void call(SetSleepStatusResult setSleepStatusResult) {
        Log.d("DevStatusPresenterImpl", "setSleepStatus, onsuccess   onlineType: " + this.onlineType);
        // On other products the result is logged and nothing else changes.
        if (ProductFeature.get().isUnSupportVideoStatusChange()) {
            // SLEEP sets Play_Device_Sleep, and any other online type, such as ONLINE, sets
            // Play_Device_Opened_Sleep. The state entry is fetched per deviceId from the shared
            // PlaybackStatusRegistry.
            if (this.onlineType == OnlineType.SLEEP) {
                PlaybackStatusRegistry.getInstance().getStatus(this.deviceId).setPlayState(PlaybackStatus.PlayState.Play_Device_Sleep);
            } else {
                PlaybackStatusRegistry.getInstance().getStatus(this.deviceId).setPlayState(PlaybackStatus.PlayState.Play_Device_Opened_Sleep);
            }
        }
    }
}
