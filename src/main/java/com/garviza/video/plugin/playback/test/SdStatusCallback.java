/*
 * Routes GET_SD_STATUS results from a player state listener to the SD fragment. The prepared
 * callback treats its data as a failure status, clears the stored response and picks the retry or
 * no-SD view. The released callback passes its data to showSdStatus. Other commands are ignored by
 * both.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

class SdStatusCallback implements PlayerStateListener {
    final CloudSdFragment fragment;

    SdStatusCallback(CloudSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerPrepared(DeviceCommand cmd, Object data) {
        if (cmd == DeviceCommand.GET_SD_STATUS) {
            Log.w("IJKSdFragment", "onFail=" + DeviceCommand.GET_SD_STATUS);
            // The stored response is cleared before the failure view is chosen, so the fragment no
            // longer holds an earlier SD status.
            this.fragment.sdStatusResponse = null;

            // data must be an Integer status. -1 shows the retry layout; any other value goes to
            // showNoSd.
            Integer status = (Integer) data;
            if (status == -1) {
                this.fragment.showSdRetryLayout();
            } else {
                this.fragment.showNoSD(status);
            }
        }
    }

    @Override
    public void onPlayerReleased(DeviceCommand cmd, Object data) {
        if (cmd == DeviceCommand.GET_SD_STATUS) {
            Log.w("IJKSdFragment", "onCmdSuccess=" + DeviceCommand.GET_SD_STATUS);
            fragment.showSdStatus(data);
        }
    }
}
