/*
 * Runnable that writes the activity's progressValue, formatted by IJKVoipActivity.formatDuration,
 * into its progress text, reaching the activity through the VoipTimerTask.
 */
package com.garviza.video.plugin.playback.test;

class VoipTextUpdateTask implements Runnable {
    final VoipTimerTask timerTask;

    VoipTextUpdateTask(VoipTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        this.timerTask.activity.binding.progressText.setText(IJKVoipActivity.formatDuration(this.timerTask.activity.progressValue));
    }
}
