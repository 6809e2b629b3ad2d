/*
 * A countdown timer for SpecialVideoActivity that does all its work at expiry, since onTick is
 * empty. onFinish logs that no code arrived, then reports the timeout to PeckerReporter and as a
 * plugin event. Last, it posts HmsCodeError3001Runnable to the UI thread.
 */
package com.garviza.video.plugin.specialvideo;

import android.os.CountDownTimer;

import app.VelravikApplication;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class HmsCodeTimer extends CountDownTimer {
    final SpecialVideoActivity activity;

    HmsCodeTimer(SpecialVideoActivity target, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = target;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Log.e("SpecialVideoActivity", "GetHmsCode Timer countdow onFinish,and did not receive " +
                "hmscode");
        // This is the current time in milliseconds minus the application's refresh time, and both
        // reports share this one value.
        long cost = (System.currentTimeMillis() - VelravikApplication.getInstance().getRefreshTime());
        PeckerReporter.reportHmsCode(3001,
                "getHmsCode_timeout",  cost);
        SmarthomeManager2.getInstance(VelravikApplication.
                        getInstance().getAppSecret()).
                pluginEvent(VelravikApplication.getInstance().getPluginKey(),
                        "1004", 1,  cost, "-22001");
        // runOnUiThread sends the follow-up work to the main thread whichever thread the timer
        // callback ran on.
        activity.runOnUiThread(new HmsCodeError3001Runnable(this));

    }
}
