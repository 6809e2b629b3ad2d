/*
 * UI-thread task run by TosStatusCallback when the terms check returns no effective version. It
 * shows a terms-info failure toast and then hides the shared loading indicator.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

class TosFailedRunnable implements Runnable {
    final TosStatusCallback tosCallback;

    TosFailedRunnable(TosStatusCallback tosCallback) {
        this.tosCallback = tosCallback;
    }

    @Override
    public void run() {
        ToastUtil.showToast(VelravikApplication.getInstance().getApplicationContext(), R.string.tos_info_failed);
        // The loading indicator is hidden after the failure toast is queued.
        AppCacheUtil.dismissLoading();
    }
}
