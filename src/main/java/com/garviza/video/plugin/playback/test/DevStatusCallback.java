/*
 * Reacts to device status callbacks for a playback fragment by writing a play state, chosen from
 * the reported status, into the shared playback status registry entry for that fragment's device
 * id.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.callback.OnDevStatusChangeCallback;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

class DevStatusCallback implements OnDevStatusChangeCallback {
    final IJKPlayerFragment fragment;

    DevStatusCallback(IJKPlayerFragment iJKPlayerFragment) {
        fragment = iJKPlayerFragment;
    }

    @Override
    public int onDevStatusChanged(int channel, int status) {
        Log.w(fragment.tag, "onDevStatusChanged =" + status);
        // Status 0 marks the device as opened while asleep and status 1 as asleep; any other value
        // is only logged and leaves the registry untouched, and the callback returns 0 in every
        // case.
        if (status == 0) {
            PlaybackStatusRegistry.getInstance().getStatus(fragment.deviceId).
                    setPlayState(PlaybackStatus.PlayState.Play_Device_Opened_Sleep);
        } else if (status == 1) {
            PlaybackStatusRegistry.getInstance().getStatus(fragment.deviceId).
                    setPlayState(PlaybackStatus.PlayState.Play_Device_Sleep);
        }
        return 0;
    }
}
