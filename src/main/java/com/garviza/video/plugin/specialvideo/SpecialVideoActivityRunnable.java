/*
 * Runnable wrapper that calls the activity's openAlarmOrPicture on whatever thread or handler runs
 * it.
 */
package com.garviza.video.plugin.specialvideo;

class SpecialVideoActivityRunnable implements Runnable {
    final SpecialVideoActivity activity;

    SpecialVideoActivityRunnable(SpecialVideoActivity specialVideoActivity) {
        this.activity = specialVideoActivity;
    }

    @Override
    public void run() {
        this.activity.openAlarmOrPicture();
    }
}
