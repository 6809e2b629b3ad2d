package com.garviza.video.plugin.four;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

class TosInfoFailedTask implements Runnable {
    final SpecialVideoFourTosCallback tosCallback;

    TosInfoFailedTask(SpecialVideoFourTosCallback tosCallback) {
        this.tosCallback = tosCallback;
    }

    @Override
    public void run() {
        // The user is told that the terms info failed and the loading indicator is hidden.
        ToastUtil.show(VelravikApplication.getInstance().getApplicationContext(), R.string.tos_info_failed);
        AppCacheUtil.dismissLoading();
    }
}
