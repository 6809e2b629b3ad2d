/*
 * Maps one playback state, fixed at construction, onto the voice-call activity's loading view,
 * progress display and talk channel each time the task runs.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;

class PlayStateTask implements Runnable {
    final IJKVoipActivity activity;
    final PlaybackStatus.PlayState state;

    PlayStateTask(IJKVoipActivity activity, PlaybackStatus.PlayState state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void run() {
        switch (state) {
            case Begin_Playing:
                activity.showProgress();
                activity.binding.loadingView.setVisibility(View.GONE);
                break;
            case Playing:
                activity.binding.loadingView.setVisibility(View.GONE);
                Log.i("IJKVoipActivity", "Playing ,isMuteBeforeLeave = " + activity.isMuteBeforeLeave);
                // Talk starts only if the user was not muted before leaving, so a muted session
                // stays silent when playback resumes.
                if (!activity.isMuteBeforeLeave) {
                    DeviceCommands.startTalk(activity.deviceId);
                }
                activity.hideProgress();
                activity.startProgressTimer();
                break;
            case Play_Disconnect:
            // Disconnect and error share one branch that only shows the loading view again; any
            // other state leaves the screen unchanged.
            case Play_Error:
                activity.binding.loadingView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
