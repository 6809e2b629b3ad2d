/*
 * Handles a failed service bind on the UI thread. It logs the code and both strings, reports the
 * failure with the time since the app's refresh time, and shows a feature error ending in the
 * code.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;

class HmsCodeFailureRunnable implements Runnable {
    final HmsBindCallback owner;
    final int resultCode;
    final String message;
    final String response;

    HmsCodeFailureRunnable(HmsBindCallback bindCallback, int resultCode, String message, String response) {
        this.owner = bindCallback;
        this.resultCode = resultCode;
        this.message = message;
        this.response = response;
    }

    @Override
    public void run() {
        // Elapsed milliseconds since the app's recorded refresh time; a refresh at 10,000 and now
        // 12,500 give 2500.
        long duration = System.currentTimeMillis() - app.VelravikApplication.getInstance().getRefreshTime();
        Log.i("SpecialVideoActivity", "initAccount, bindService failed, resultCode=" + this.resultCode + ", s=" + this.message + ", s1=" + this.response);
        PeckerReporter.reportBindHostService(this.resultCode, this.message, duration);
        owner.activity.showFeatureError(owner.activity.getString(R.string.get_hmscode_failed) + " (" + this.resultCode + ")");
    }
}
