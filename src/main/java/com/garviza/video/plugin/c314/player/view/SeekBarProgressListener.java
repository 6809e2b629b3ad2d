/*
 * Seeks playback when the user lets go of the seek bar. It raises the controller's isTrackingTouch
 * flag while a drag is under way and lowers it again on release, before the seek request is sent.
 */
package com.garviza.video.plugin.c314.player.view;

import android.widget.SeekBar;

import com.garviza.foundation.logger.Log;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerControllerView controllerView;

    SeekBarProgressListener(PlayerControllerView controllerView) {
        this.controllerView = controllerView;
    }

    /**
     * Intermediate progress updates are ignored, so no seek is issued until the touch ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)  {
        controllerView.isTrackingTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controllerView.isTrackingTouch = false;
        int progress = seekBar.getProgress();
        // Progress is in seconds. Widening to long before multiplying keeps large values from
        // overflowing int; for example, 90 becomes 90000 ms.
        long progressMillis = (long) progress * 1000;
        Log.d("PlayerControllerView", "seekBar onStopTrackingTouch progressMillis=" + progressMillis);

        controllerView.playerController.seekTo(progressMillis);
    }
}
