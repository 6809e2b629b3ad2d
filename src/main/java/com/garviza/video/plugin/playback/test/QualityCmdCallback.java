/*
 * Command callback for a quality change: when onPlayerReleased is called, it shows the helper's
 * tip dialog and forwards SET_QUALITY with the stored quality to the global DeviceCommands
 * listener, if one is set.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

class QualityCmdCallback implements PlayerStateListener {
    final PlayerViewHelper helper;
    final int quality;

    QualityCmdCallback(PlayerViewHelper helper, int quality) {
        this.helper = helper;
        this.quality = quality;
    }

    @Override
    public void onPlayerReleased(DeviceCommand command, Object status) {
        Log.w(helper.tag, "onCmdSuccess  show, not good net set qu value = " + quality);
        helper.tipDialog.show();
        if (DeviceCommands.getListener() != null) {
            // The command received is ignored; SET_QUALITY is sent with the quality boxed as an
            // Integer.
            DeviceCommands.getListener().onPlayerReleased(DeviceCommand.SET_QUALITY, Integer.valueOf(quality));
        }
    }

    @Override
    public void onPlayerPrepared(DeviceCommand command, Object status) {

    }
}
