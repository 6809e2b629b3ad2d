/*
 * Handles the terms-of-service check for SpecialVideoActivity. An empty effective version aborts
 * with a toast and a cleared app cache. Otherwise the activity's step timer is logged and
 * restarted and tosAgreed is recorded. Agreement then continues to account setup, but only when
 * the check ran after authentication. Disagreement hands the effective version to the activity's
 * onTermOfServiceResult on the UI thread.
 */
package com.garviza.video.plugin.specialvideo;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.tos.TermsResultCallback;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

class SpecialVideoTosCallback implements TermsResultCallback {
    final SpecialVideoActivity activity;
    final boolean isAfterAuthentic;
    final String privateSource;

    SpecialVideoTosCallback(SpecialVideoActivity specialVideoActivity, boolean isAfterAuthentic, String privateSource) {
        this.activity = specialVideoActivity;
        this.isAfterAuthentic = isAfterAuthentic;
        this.privateSource = privateSource;
    }

    @Override
    public void onResult(boolean isAgreed, String currentTosVersion, String effectiveTosVersion) {
        // This check comes first, so on this path neither tosAgreed nor stepStartTime changes.
        if (TextUtils.isEmpty(effectiveTosVersion)) {
            Log.i("SpecialVideoActivity", "onTosStatus, effectiveVersion=null");
            ToastUtil.showToast(VelravikApplication.getInstance().getApplicationContext(), R.string.tos_info_failed);
            AppCacheUtil.clear();
            return;
        }
        // Logs the milliseconds since the previous step; the reset that follows makes the next
        // step measure from here.
        Log.e("SpecialVideoActivity", "检测用户协议成功: " + (System.currentTimeMillis() - this.activity.stepStartTime) + ",isAgreed=" + isAgreed);
        this.activity.stepStartTime = System.currentTimeMillis();
        this.activity.tosAgreed = isAgreed;
        if (isAgreed) {
            // An agreed result that did not come after authentication does nothing here.
            if (this.isAfterAuthentic) {
                this.activity.initAccount("onTosStatus", this.privateSource);
            }
        } else {
            // runOnUiThread runs the runnable at once if already on the UI thread, and otherwise
            // posts it there.
            this.activity.runOnUiThread(new DelayedPlayRunnable(this, effectiveTosVersion));
        }
    }
}
