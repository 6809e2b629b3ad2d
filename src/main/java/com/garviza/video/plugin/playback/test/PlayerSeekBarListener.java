/*
 * Seeks cloud playback when the user lets go of the seek bar. Only onStopTrackingTouch acts: with
 * a player and a Playing or Resume state, it turns the bar's percentage into a millisecond offset,
 * stores it, and restarts cloud play from there.
 */
package com.garviza.video.plugin.playback.test;

import android.widget.SeekBar;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;

class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final IJKPlayerFragment fragment;

    PlayerSeekBarListener(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //播放进度改变
        long duration = fragment.clipTimeLen;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //开始拖动进度
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.i(fragment.tag, "onStopTrackingTouch");

        if (fragment.player != null) {
            PlaybackStatus.PlayState currentVideoState = fragment.playStatus.getPlayState();
            Log.i(fragment.tag, "onStopTrackingTouch  videoStatus " + fragment.playStatus.getPlayState());

            // In any other state, such as Pause, releasing the bar moves only the bar and no seek
            // is made.
            if (currentVideoState == PlaybackStatus.PlayState.Playing
                    || currentVideoState == PlaybackStatus.PlayState.Resume) {
                fragment.visibleOnScreen = true;
                int progress = seekBar.getProgress();
                fragment.errorCount = seekBar.getProgress();

                Log.w(fragment.tag, "seekBar.getProgress() =" + progress + ",mTotalTime=" + fragment.clipTimeLen);
                // Progress is taken as a percentage of clipTimeLen; for example, 25 of a 60000 ms
                // clip gives 15000. Multiplying before the integer divide keeps the fraction from
                // being lost.
                fragment.currentTimeMs = (int) (progress * fragment.clipTimeLen / 100);

                // Without playInfo, the offset is stored on the fragment but no play request is
                // sent.
                if (fragment.playInfo != null && fragment.player != null) {
                    Log.w(fragment.tag, "seekBar.getProgress()111111111 =" + fragment.currentTimeMs + ",mTotalTime=" + fragment.clipTimeLen);

                    fragment.playInfo.setOffset(fragment.currentTimeMs);
                    fragment.player.playCloudWithTag(fragment.playInfo, "onStopTrackingTouch");
                }
            }

        }
    }
}
