/*
 * Toggles two-way talk with the device on the call screen, using the shared playback status
 * registry to decide whether talk is currently running.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

class TalkButtonClickListener implements View.OnClickListener {
    final IJKVoipActivity activity;

    TalkButtonClickListener(IJKVoipActivity iJKVoipActivity) {
        activity = iJKVoipActivity;
    }

    @Override
    public void onClick(View v) {
        //检查网络，如果断网则不处理
        if (NetStateBaseUtil.getNetType() == NetType.NONE) {
            Log.w("IJKVoipActivity", "no net to start talk!");
            return;
        }

        PlaybackStatus mCacheStatus = PlaybackStatusRegistry.getInstance().getStatus(activity.deviceId);
        // Only a recorded Talk_Start_Success stops talk; every other talk state sends a start
        // request.
        if (mCacheStatus.getTalkState() == PlaybackStatus.TalkState.Talk_Start_Success) {
            DeviceCommands.stopTalkDefault(activity.deviceId);

        } else {
            DeviceCommands.startTalk(activity.deviceId);

        }
    }
}
