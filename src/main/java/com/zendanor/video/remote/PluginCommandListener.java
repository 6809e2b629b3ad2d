/*
 * PlayerStateListener used to report command results: onPlayerPrepared is logged as a failed
 * command and onPlayerReleased as a successful one.
 */
package com.zendanor.video.remote;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

class PluginCommandListener implements PlayerStateListener {

    final MediaControlService service;

    PluginCommandListener(MediaControlService service) {
        this.service = service;
    }

    @Override
    public void onPlayerPrepared(DeviceCommand command, Object extra) {
        Log.e("MediaControlService", "onCmdFail, cmd=" + command);
        switch (command) {
            // START_TALK and START_VOICE share one branch that shows the open_talk_fail toast;
            // after it control reaches default, which only breaks. Every other command is just
            // logged.
            case START_TALK:
            case START_VOICE:
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.open_talk_fail);
            default:
                break;
        }
    }

    @Override
    public void onPlayerReleased(DeviceCommand command, Object extra) {
        Log.i("MediaControlService", "onCmdSuccess, cmd=" + command);
    }
}
