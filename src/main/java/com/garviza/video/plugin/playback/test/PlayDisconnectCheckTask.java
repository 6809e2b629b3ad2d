/*
 * Restarts every player on the multi-channel screen after a disconnect broadcast, but only when
 * there is a network, the current plugin device is not playing, and the activity's started flag is
 * set. It reads play status through the plugin key and the network type through NetTypeUtil, and
 * calls startAllPlayers on the receiver's activity.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetTypeUtil;
import com.fenravio.libijkplayer.report.status.PlaybackStatus.PlayState;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

class PlayDisconnectCheckTask implements Runnable {
    final IJKMutichanelActivity.PlayDisconnectReceiver owner;

    PlayDisconnectCheckTask(IJKMutichanelActivity.PlayDisconnectReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PlayState playState = PlaybackStatusRegistry.getInstance().getStatus(
                VelravikApplication.getInstance().getPluginKey()).getPlayState();
        NetType2 netType = NetTypeUtil.getNetType(owner.activity);
        Log.i(owner.activity.TAG,
                "ToPlayDisConnetBroadCast :" + "onReceive =" + playState + ",is4gSendStartLive=" + owner.activity.started);
        // Without a network a restart would fail, and a device that is already playing does not
        // need one.
        if (netType != NetType2.NOME && playState != PlayState.Playing) {
            IJKMutichanelActivity activity = owner.activity;
            if (activity.started) {
                activity.startAllPlayers();
            }
        }
    }
}
