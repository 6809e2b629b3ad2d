/*
 * Forwards a ButterKnife debounced click to FeedbackActivity.setSelectTime, so quick double taps
 * open the time selection only once.
 */
package com.garviza.video.plugin.feedback.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectTimeClickListener extends DebouncingOnClickListener {

    final FeedbackActivity_ViewBinding binding;
    final FeedbackActivity activity;

    SelectTimeClickListener(FeedbackActivity_ViewBinding binding, FeedbackActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.setSelectTime();
    }
}
