/*
 * Runnable that reports a not-agreed terms result back to the activity on the UI thread, carrying
 * the effective version captured when it was built.
 */
package com.garviza.video.plugin.specialvideo;

class DelayedPlayRunnable implements Runnable {
    final SpecialVideoTosCallback callback;
    final String effectiveVersion;

    DelayedPlayRunnable(SpecialVideoTosCallback specialVideoTosCallback, String effectiveVersion) {
        this.callback = specialVideoTosCallback;
        this.effectiveVersion = effectiveVersion;
    }

    @Override
    public void run() {
        // deviceUuid is read from the activity when run executes, not when the runnable was
        // created.
        this.callback.activity.onTermOfServiceResult(this.callback.activity.deviceUuid, this.effectiveVersion, this.callback.privateSource);
    }
}
