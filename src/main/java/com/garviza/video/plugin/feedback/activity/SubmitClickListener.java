/*
 * Forwards a ButterKnife debounced click to FeedbackActivity.submit, so fast repeated taps do not
 * submit twice.
 */
package com.garviza.video.plugin.feedback.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {

    final FeedbackActivity_ViewBinding binding;
    final FeedbackActivity activity;

    SubmitClickListener(FeedbackActivity_ViewBinding binding, FeedbackActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit();
    }
}
