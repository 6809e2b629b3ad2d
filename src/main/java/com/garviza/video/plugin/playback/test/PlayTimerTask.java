/*
 * Timer task that counts recording time one tick per run and asks the fragment's handler to
 * refresh the shown time.
 */
package com.garviza.video.plugin.playback.test;

import java.util.TimerTask;

class PlayTimerTask extends TimerTask {

    final IJKPlayerFragment fragment;

    PlayTimerTask(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recordCount++;
        // TimerTask runs on the Timer's own thread, so the view update goes through the handler
        // message instead of touching views here.
        fragment.handler.sendEmptyMessage(IJKPlayerFragment.MSG_CHANGE_RECORD_TIME);
    }
}
