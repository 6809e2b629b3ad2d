/*
 * Shows the offline-help failure toast, using the fragment context reached through the callback
 * chain; OfflineHelpCallback posts it to the UI thread.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class OfflineHelpFailRunnable implements Runnable {
    final OfflineHelpCallback taskOwner;
    OfflineHelpFailRunnable(OfflineHelpCallback taskOwner) {
        this.taskOwner = taskOwner;
    }
    @Override
    public void run() {
        ToastUtil.show(taskOwner.callbackOwner.fragment.getContext(), R.string.live_offline_jump_help_failed);
    }
}
