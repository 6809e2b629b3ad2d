/*
 * Runnable that, when run, tells the activity reached through the CameraListCallback's
 * bindServiceCallback to show the HMS-code failure.
 */
package com.garviza.video.plugin.specialvideo;

class DeferredRefreshRunnable implements Runnable {
    final CameraListCallback owner;

    DeferredRefreshRunnable(CameraListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.bindServiceCallback.activity.showHmsCodeFailed();
    }
}
