/*
 * Shows the terms-failed toast through the application context and hides the shared loading
 * indicator. The task is built from a TosStatusListener and is run as a Runnable.
 */
package com.garviza.video.plugin.four;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

class SpecialVideoFourGDRetryTosFailedTask implements Runnable {
    final TosStatusListener outer;

    SpecialVideoFourGDRetryTosFailedTask(TosStatusListener listener) {
        outer = listener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(VelravikApplication.getInstance()
                .getApplicationContext(), R.string.tos_info_failed);
        AppCacheUtil.dismissLoading();
    }
}
