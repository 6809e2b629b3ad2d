/*
 * Posted to the UI thread by the GD terms callback when the effective version is empty. It shows
 * the terms-failed toast and hides the shared loading indicator.
 */
package com.garviza.video.plugin.four;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

class SpecialVideoFourGDTosFailedTask implements Runnable {
    final SpecialVideoFourGDTosCallback outer;

    SpecialVideoFourGDTosFailedTask(SpecialVideoFourGDTosCallback callback) {
        outer = callback;
    }

    @Override
    public void run() {
        ToastUtil.showToast(VelravikApplication.getInstance()
                .getApplicationContext(), R.string.tos_info_failed);
        AppCacheUtil.dismissLoading();
    }
}
