/*
 * Chooses between checkJump and starting the call session, based on the static
 * VoipCallActivity.isForceJump flag at the moment it runs.
 */
package com.garviza.video.plugin.specialvideo;

class ForceJumpRunnable implements Runnable {

    final VoipCallActivity activity;

    ForceJumpRunnable(VoipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (VoipCallActivity.isForceJump) {
            activity.checkJump();
        } else {
            activity.initCallSession();
        }
    }
}
