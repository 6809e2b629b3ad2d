package com.garviza.video.plugin.specialvideo;

/**
 * Runnable that builds the live view of the activity once the view is up.
 */
class InitViewRunnable implements Runnable {
    final SpecialVideoActivity activity;

    InitViewRunnable(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.initVideoView();
    }
}
