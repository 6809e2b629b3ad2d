package com.fenravio.libijkplayer.widget;

import android.content.Context;
import android.view.View;

import com.fenravio.libijkplayer.R;
import com.fenravio.libijkplayer.report.status.PlaybackStatus.PlayState;

/**
 * Shows a play state on the tile: loading, the picture, an error with its action, or the sleep
 * views.
 */
class PlayStateRunnable implements Runnable {
    final PlayerView view;
    final PlayState playState;

    PlayStateRunnable(PlayerView view, PlayState playState) {
        this.view = view;
        this.playState = playState;
    }

    @Override
    public void run() {
        Context context = view.getContext();
        switch (playState) {
            case Begin_Playing:
            case Play_Device_Opened_Sleep:
                // the camera is awake (or a live start): the sleep views give way to the loading and the picture
                view.binding.sleepView.setVisibility(View.GONE);
                view.startLoading();
                break;
            case Playing:
            case Resume:
                view.stopLoading();
                break;
            case Play_Error:
            case Play_Disconnect:
            case Play_NetWork_Bad:
                view.showErrorView(context.getString(R.string.no_net2), context.getString(R.string.garviza_ijk_retry));
                break;
            case Play_End:
                view.showErrorView(context.getString(R.string.garviza_ijk_video_play_end), context.getString(R.string.garviza_ijk_replay_video));
                break;
            case Play_Offline:
                view.showErrorView(context.getString(R.string.dev_offline_ijk), context.getString(R.string.check_help_ijk));
                break;
            case Play_Device_Sleep:
                view.showSleepLayout();
                break;
            case Play_Device_Opening_Sleep:
                view.showOpeningDevice();
                break;
            default:
                break;
        }
    }
}
