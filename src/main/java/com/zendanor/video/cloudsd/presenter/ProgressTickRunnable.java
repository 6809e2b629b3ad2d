/*
 * Runs on the main thread after OtherPresenter.postProgress posts it. It gives the precomputed
 * progress to the presenter's TimeListener unless the view is null. The log prints the base
 * timestamp, not the progress.
 */
package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;

class ProgressTickRunnable implements Runnable {
    final OtherPresenter presenter;
    final long timestamp;
    final long progress;

    ProgressTickRunnable(OtherPresenter presenter, long timestamp, long progress) {
        this.presenter = presenter;
        this.timestamp = timestamp;
        this.progress = progress;
    }

    @Override
    public void run() {
        Log.e("OtherPresenter", "sendTimeProgress" + timestamp);
        if (presenter.view != null) {
            presenter.view.onTimeUpdate(progress);
        }
    }
}
