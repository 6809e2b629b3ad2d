/*
 * Service upload callback for the feedback screen. onStart does nothing, and onFinish posts
 * DismissRunnable through runOnUiThread so the dialog and the activity close on the main thread.
 */
package com.garviza.video.plugin.feedback.activity;

import com.garviza.video.plugin.c314.feedback.intentservice.FeedbackIntentService;

class FeedbackFinishListener implements FeedbackIntentService.UploadListener {
    final FeedbackActivity activity;

    FeedbackFinishListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.runOnUiThread(new DismissRunnable(this));
    }

    @Override
    public void onStart() {
    }
}
