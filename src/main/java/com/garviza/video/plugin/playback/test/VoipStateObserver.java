/*
 * Watches network type changes on the call screen and acts only when the type differs from the
 * last one seen.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import androidx.lifecycle.Observer;

import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;

class VoipStateObserver implements Observer<NetType2> {
    final IJKVoipActivity activity;
    VoipStateObserver(IJKVoipActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(NetType2 netType2) {
        if (activity.lastNetType == netType2) {
            return;
        }
        // WIFI or NET_4G replays the call only if it was already accepted. NOME shows the error
        // layout and marks voice as stopped with failure. Other types are only recorded.
        switch (netType2) {
            case WIFI:
            case NET_4G:
                if (activity.msgStatus == MsgStatus.ACCEPT) {
                    activity.replay2();
                }
                break;
            case NOME:
                activity.binding.errorLayout.setVisibility(View.VISIBLE);
                activity.videoStatusCallback = PlaybackStatus.VoiceState.Voice_Stop_Fail;
                break;
        }
        // lastNetType is updated last, so a repeat of the same type is caught by the early return.
        activity.lastNetType = netType2;
    }
}
