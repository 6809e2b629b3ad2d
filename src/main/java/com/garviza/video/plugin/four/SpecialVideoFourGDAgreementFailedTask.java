/*
 * Runs on the UI thread when an agreement lookup returns an empty effective version. It shows the
 * terms-failed toast and then hides the shared loading indicator.
 */
package com.garviza.video.plugin.four;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

class SpecialVideoFourGDAgreementFailedTask implements Runnable {
    final SpecialVideoFourGDAgreementCallback outer;

    SpecialVideoFourGDAgreementFailedTask(SpecialVideoFourGDAgreementCallback callback) {
        outer = callback;
    }

    @Override
    public void run() {
        // The toast uses the application context, not the fragment's activity.
        ToastUtil.showToast(VelravikApplication.getInstance()
                .getApplicationContext(), R.string.tos_info_failed);
        AppCacheUtil.dismissLoading();
    }
}
