/*
 * Click handler for the retry prompt: it hides the prompt, starts loading, and asks the attacher
 * to resend through the stored listener with the stored retry value.
 */
package com.velravik.player.window;

import android.view.View;

import com.velravik.player.listener.ConnectListener;

/**
 * The retry button starts the window's stream again and shows the loading view.
 */
class RetryClickListener implements View.OnClickListener {

    final Attacher attacher;
    final ConnectListener listener;
    final int retry;

    RetryClickListener(Attacher attacher, ConnectListener listener, int retry) {
        this.attacher = attacher;
        this.listener = listener;
        this.retry = retry;
    }

    @Override
    public void onClick(View v) {
        if (attacher.retryLayout != null) {
            attacher.retryLayout.setVisibility(View.GONE);
        }
        attacher.startLoading(true);
        // With a null listener the click still hides the prompt and shows loading, but no retry is
        // sent.
        if (listener != null) {
            attacher.sendRetry(listener, retry);
        }
    }
}
