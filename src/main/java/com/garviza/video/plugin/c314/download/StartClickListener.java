/*
 * Click listener for the start button that forwards debounced clicks to the activity's start
 * handler. It holds the binding and the activity passed in at construction.
 */
package com.garviza.video.plugin.c314.download;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartClickListener extends DebouncingOnClickListener {
    final DownloadTestActivity_ViewBinding binding;
    final DownloadTestActivity activity;
    StartClickListener(DownloadTestActivity_ViewBinding binding, DownloadTestActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Runs only when the debouncing base class accepts the click, so rapid repeat taps do not
        // each reach the handler.
        activity.onClickBtnStart();
    }
}
