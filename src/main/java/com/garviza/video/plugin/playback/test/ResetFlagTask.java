/*
 * Timer task that DownViewHelper.onAnimationEnd schedules; when it fires on the Timer's thread, it
 * sets the helper's scrollEnabled flag to false.
 */
package com.garviza.video.plugin.playback.test;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final DownViewHelper owner;

    ResetFlagTask(DownViewHelper downViewHelper) {
        owner = downViewHelper;
    }

    @Override
    public void run() {
        owner.scrollEnabled = false;
    }
}
