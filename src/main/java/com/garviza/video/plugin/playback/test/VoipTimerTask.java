/*
 * Timer task that counts call progress one tick per run and posts VoipTextUpdateTask to the
 * activity's progress handler, which updates the shown text.
 */
package com.garviza.video.plugin.playback.test;

import java.util.TimerTask;

class VoipTimerTask extends TimerTask {

    final IJKVoipActivity activity;

    VoipTimerTask(IJKVoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressValue++;
        // The Timer thread does not touch views; the posted task receives this timer task so it
        // can reach the activity.
        activity.progressHandler.post(new VoipTextUpdateTask(this));
    }
}
