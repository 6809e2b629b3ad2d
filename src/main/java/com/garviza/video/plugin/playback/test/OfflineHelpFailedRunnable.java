/*
 * UI-thread task that shows the "offline help failed" toast on the activity reached through its
 * owning callbacks.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class OfflineHelpFailedRunnable implements Runnable {
    final OfflineHelpCallback2 owner;
    OfflineHelpFailedRunnable(OfflineHelpCallback2 offlineHelpCallback3) {
        this.owner = offlineHelpCallback3;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.owner.owner.activity, R.string.live_offline_jump_help_failed);
    }
}
