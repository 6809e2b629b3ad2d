/*
 * UI-thread task built by BindServiceCallback2 when binding the host service fails: it measures
 * the time since the app's refresh time, logs and reports the failure, and then shows the HMS code
 * error with the result code appended.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;

class InitAccountFailedTask implements Runnable {
    final BindServiceCallback2 owner;

    final int resultCode;

    final String message;

    final String detail;

    InitAccountFailedTask(BindServiceCallback2 owner, int resultCode, String message, String detail) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public void run() {
        // loadTime is the number of milliseconds since getRefreshTime(), and reportBindHostService
        // records it with the code and message.
        long loadTime = System.currentTimeMillis() - VelravikApplication.getInstance().getRefreshTime();
        Log.i("SpecialVideoActivity", "initAccount, bindService failed, resultCode=" + resultCode + ", s=" + message + ", s1=" + detail);
        PeckerReporter.reportBindHostService(resultCode, message, loadTime);
        // For example, resultCode -1 shows the get_hmscode_failed text followed by " (-1)".
        owner.activity.showFeatureError(owner.activity.getString(R.string.get_hmscode_failed) + " (" + resultCode + ")");
    }
}
