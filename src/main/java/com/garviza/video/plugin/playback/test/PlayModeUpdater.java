/*
 * Sets up the player screen for a play type: PTZ and zoom panel visibility, the traffic monitor
 * and the HDR icon. Live play is the only case that turns the traffic monitor on and hides the HDR
 * icon.
 */
package com.garviza.video.plugin.playback.test;

import android.content.res.Configuration;
import android.view.View;

import app.VelravikApplication;

import com.fenravio.libijkplayer.mode.PlayType;

class PlayModeUpdater implements Runnable {
    final IJKPlayerFragment fragment;
    final PlayType playType;

    PlayModeUpdater(IJKPlayerFragment fragment, PlayType playType) {
        this.fragment = fragment;
        this.playType = playType;
    }

    @Override
    public void run() {
        // A null playType throws here, and a type not listed below leaves the screen unchanged.
        switch (playType) {
            case SD_PLAYTYPE:
                fragment.binding.ptzPanel.setVisibility(View.GONE);
                fragment.binding.zoomPanel.setVisibility(View.GONE);
                fragment.viewHelper.updateTrafficMonitor(false, fragment.player);
                fragment.setHdrIconVisible(true);
                break;
            case LIVE_PLAY:
                fragment.viewHelper.updateTrafficMonitor(true, fragment.player);
                fragment.binding.ptzPanel.setVisibility(View.GONE);
                fragment.binding.zoomPanel.setVisibility(View.GONE);
                fragment.setHdrIconVisible(false);
                break;
            case CLOUD_CLIPS_PLAY:
            case CLOUD_ALL_DAY_PLAY:
                // For cloud playback panels are only ever shown, never hidden, except on a shared
                // device. A shared device hides the PTZ panel; otherwise landscape shows the zoom
                // panel and portrait shows the PTZ panel. In every case the other panel keeps its
                // current visibility.
                fragment.viewHelper.updateTrafficMonitor(false, fragment.player);
                //分享的设备不需展示ptz面板
                if (com.velravik.sdk.utils.device.ProductFeature.get().isShareDevice()) {
                    fragment.binding.ptzPanel.setVisibility(View.GONE);
                }
                else {
                    if (fragment.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        fragment.binding.zoomPanel.setVisibility(View.VISIBLE);
                    } else {
                        fragment.binding.ptzPanel.setVisibility(View.VISIBLE);
                    }
                }
                fragment.setHdrIconVisible(true);
                break;
        }
    }
}
