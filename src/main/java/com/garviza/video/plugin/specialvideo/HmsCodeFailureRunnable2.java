/*
 * Handles an HmsCodeCallback3 failure on the UI thread. It reports the failure code, message and
 * elapsed time, logs the details, and shows the HMS-code failure text with the code appended.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.video.plugin.R;
import com.velravik.sdk.utils.LogUtil;

class HmsCodeFailureRunnable2 implements Runnable {
    final HmsCodeCallback3 outer;
    final int code;
    final String message;
    final String detail;

    HmsCodeFailureRunnable2(HmsCodeCallback3 hmsCodeCallback3, int code, String message, String detail) {
        this.outer = hmsCodeCallback3;
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public void run() {
        // Milliseconds since the application's refresh time. For example, a refresh time 2000 ms
        // before now gives 2000.
        long currentTimeMillis = System.currentTimeMillis() - VelravikApplication.getInstance().getRefreshTime();
        PeckerReporter.reportBindHostService(this.code, this.message, currentTimeMillis);
        LogUtil.s("SpecialVideoActivity", "forceInitAccount, bind  onFailure erro !" + this.code + this.message + this.detail);
        // The code appears in parentheses, so code 5 reads as the failure string followed by "
        // (5)".
        this.outer.activity.showFeatureError(this.outer.activity.getString(R.string.get_hmscode_failed) + " (" + this.code + ")");
    }
}
