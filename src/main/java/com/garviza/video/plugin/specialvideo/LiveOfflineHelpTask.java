/*
 * Runnable that shows the offline-help failure toast. It reaches the context through the
 * callback's owner chain down to its fragment.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class LiveOfflineHelpTask implements Runnable {
    final OfflineHelpCallback owner;

    LiveOfflineHelpTask(OfflineHelpCallback offlineHelpCallback) {
        this.owner = offlineHelpCallback;
    }

    @Override
    public void run() {
        // The owner chain is read when run() executes, not when the task is built.
        ToastUtil.showToast(this.owner.owner.fragment.context, R.string.live_offline_jump_help_failed);
    }
}
