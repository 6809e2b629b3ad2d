/*
 * Runnable that shows the please-retry toast in the callback's activity; SmarthomeCallback posts
 * it to the UI thread when a call fails.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class ShowRetryToastRunnable implements Runnable {

    final SmarthomeCallback callback;

    ShowRetryToastRunnable(SmarthomeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil.showToast(callback.activity, R.string.please_retry);
    }

}
