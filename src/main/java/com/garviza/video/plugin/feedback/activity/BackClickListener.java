/*
 * Forwards a ButterKnife debounced click to FeedbackActivity.onClickBack, so rapid repeated taps
 * trigger the back handling once.
 */
package com.garviza.video.plugin.feedback.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {

    final FeedbackActivity_ViewBinding binding;
    final FeedbackActivity activity;

    BackClickListener(FeedbackActivity_ViewBinding binding, FeedbackActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickBack();
    }
}
