/*
 * Seek bar listener for cloud playback, where progress is a percent of player.cloudOffset, logged
 * as the total time. While the bar moves it updates the elapsed-time label. When a touch starts it
 * stops every ancestor from intercepting the drag. When the touch is released it turns the percent
 * into an offset and asks MediaPlayerController to play the cloud stream from there without cache.
 */
package com.fenravio.libijkplayer.widget;

import android.view.ViewParent;
import android.widget.SeekBar;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.MediaPlayerController;
import com.fenravio.libijkplayer.util.PlayerUtils;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final VideoPlayer player;

    SeekBarChangeListener(VideoPlayer videoPlayer) {
        player = videoPlayer;
    }

    @Override
    // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Skipped while cloudOffset is 0 or less. Example: progress 25 with cloudOffset 3600
        // formats 900.
        if (player.cloudOffset > 0) {
            player.nowTimeText.setText(PlayerUtils.formatTime((seekBar.getProgress() * player.cloudOffset) / 100));
        }
    }

    @Override
    // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        ViewParent parent = player.getParent();
        // The loop walks the whole parent chain, so no scrolling ancestor takes over the drag.
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
    }

    @Override
    // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        player.hasDownloadInfo = true;
        player.seekOffset = seekBar.getProgress();
        Log.w("VideoPlayer", "seekBar.getProgress() =" + player.seekOffset + ",mTotalTime=" + player.cloudOffset);
        // The value is widened to long before multiplying so the product cannot overflow int.
        // Example: progress 50 with cloudOffset 7200 gives 3600.
        player.seekOffset = (int) ((((long) player.seekOffset) * player.cloudOffset) / 100L);
        Log.w("VideoPlayer", "seekBar.getProgress()111111111 =" + player.seekOffset + ",mTotalTime=" + player.cloudOffset);
        MediaPlayerController.getInstance(player.getContext()).playCloudWithoutCache(player.deviceId, player.dataSource, null, player.cloudPlayInfo, player.seekOffset, 0);
    }
}
