package com.velravik.player.window;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Runs the loading view: while loading, the shown progress counts up by one every 100 ms
 * until the wait progress; a delayed dismiss hides it; a retry hides the retry prompt.
 */
class MessageHandler extends Handler {

    private static final long TICK_MS = 100;

    final Attacher attacher;

    MessageHandler(Attacher attacher) {
        super(Looper.getMainLooper());
        this.attacher = attacher;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == attacher.ACTION_DISMISS_LOAD) {
            if (attacher.loadingView == null) {
                return;
            }
            if (attacher.progressCounter < attacher.waitProgress) {
                attacher.progressCounter++;
            }
            attacher.loadingView.setProgress(attacher.progressCounter);
            if (attacher.loadingView.getVisibility() == View.VISIBLE) {
                sendEmptyMessageDelayed(attacher.ACTION_DISMISS_LOAD, TICK_MS);
            }
        } else if (msg.what == attacher.ACTION_DELAYED_DISMISS) {
            attacher.hideLoading();
        } else if (msg.what == attacher.ACTION_RETRY) {
            if (attacher.retryLayout != null) {
                attacher.retryLayout.setVisibility(View.GONE);
            }
        }
    }
}
