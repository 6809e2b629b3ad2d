package com.garviza.video.plugin.c314.setting;

import com.zendanor.video.util.ToastUtil;

/**
 * Shows a message of the offline settings screen on the UI thread.
 */
class ShowTipTask implements Runnable {
    final OfflineSettingActivity activity;
    final String content;

    ShowTipTask(OfflineSettingActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        ToastUtil.show(activity, content);
    }
}
