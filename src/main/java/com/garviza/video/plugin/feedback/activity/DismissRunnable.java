/*
 * Closes the feedback loading dialog and then the activity, so submit must have created the dialog
 * first.
 */
package com.garviza.video.plugin.feedback.activity;

class DismissRunnable implements Runnable {
    final FeedbackFinishListener listener;

    DismissRunnable(FeedbackFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadingDialog.cancel();
        listener.activity.finish();
    }
}
