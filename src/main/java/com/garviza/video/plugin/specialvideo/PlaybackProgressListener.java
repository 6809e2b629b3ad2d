/*
 * Timeline control listener. A play request goes to the SD or cloud playback fragment, chosen by
 * the player's current play type, and the time ruler and its label then move to the start time.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.widget.timeline.listener.ControlListener;
import com.zendanor.video.widget.timerule.DateShiftUtil;
import com.zendanor.video.widget.timerule.TimeRuleViewHor;
import com.fenravio.libijkplayer.mode.PlayType;

class PlaybackProgressListener implements ControlListener {
    final TimeRulerUpdater owner;

    PlaybackProgressListener(TimeRulerUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onPlayVideo(long startTime, long lastTime, long endTime, boolean isPlagForward, int status, long currentTime) {
        if (owner.fragment.video_player.getPlagType() == PlayType.SD_PLAYTYPE) {
            Log.w(IpcVideoFragment.TAG, "onPlayVideo sd start =" + startTime);
            owner.fragment.sdFragment.playVideo(startTime, lastTime, endTime, isPlagForward, status, currentTime, true);
        } else if (owner.fragment.video_player.getPlagType() == PlayType.CLOUD_CLIPS_PLAY || owner.fragment.video_player.getPlagType() == PlayType.CLOUD_ALL_DAY_PLAY) {
            Log.w(IpcVideoFragment.TAG, "onPlayVideo startTime=" + startTime + ",lastTime=" + lastTime + ",isClips=" + status);
            owner.fragment.cloudFragment.playVideo(startTime, lastTime, endTime, isPlagForward, status, currentTime, true);
        }
        TimeRuleViewHor timeRuleView = owner.fragment.mTimeRuleView;
        // Integer division by 1000 turns milliseconds into whole seconds, so 90500 becomes 90.
        timeRuleView.setCurrentTime((int) startTime / 1000);
        owner.fragment.mTimeRulerViewTime.setText(DateShiftUtil.formatTime((int) startTime / 1000));
    }

    @Override
    public void onOutOfLimit() {
        Log.w(IpcVideoFragment.TAG, "onOutOfLimit");
    }

    /**
     * Progress ticks are ignored here; only onPlayVideo moves the ruler.
     */
    @Override
    public void onProgress(long time) {

    }

    /**
     * Stopping only writes a log entry; no fragment or ruler state changes here.
     */
    @Override
    public void onStopVideo(long startTime, long lastTime, boolean isManual) {
        Log.w(IpcVideoFragment.TAG, "onStopVideo startTime=" + startTime + ",lastTime=" + isManual + ",isClips=" + isManual);
    }
}
