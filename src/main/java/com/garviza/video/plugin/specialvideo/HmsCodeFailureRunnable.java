package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;

/**
 * Posted to the UI thread when binding the host service fails, because it shows an error.
 */
class HmsCodeFailureRunnable implements Runnable {
    final HmsBindCallback owner;
    final int resultCode;
    final String msg1;
    final String msg2;

    HmsCodeFailureRunnable(HmsBindCallback bindCallback, int resultCode, String msg1, String msg2) {
        this.owner = bindCallback;
        this.resultCode = resultCode;
        this.msg1 = msg1;
        this.msg2 = msg2;
    }

    @Override
    public void run() {
        // Elapsed time is measured from the application's refresh time and reported with the code
        // and first message.
        long duration = System.currentTimeMillis() - app.VelravikApplication.getInstance().getRefreshTime();
        Log.i("SpecialVideoActivity", "initAccount, bindService failed, resultCode=" + this.resultCode + ", s=" + this.msg1 + ", s1=" + this.msg2);
        PeckerReporter.reportBindHostService(this.resultCode, this.msg1, duration);
        // The code is appended in parentheses, e.g. " (-1)".
        owner.activity.showFeatureError(owner.activity.getString(R.string.get_hmscode_failed) + " (" + this.resultCode + ")");
    }
}
