/*
 * It reads CallDialog.getInstance() when it runs, so a task posted earlier acts on whatever
 * instance exists at that moment.
 */
package com.garviza.video.plugin.specialvideo;

import com.zendanor.video.tip.CallDialog;

/**
 * 在activity未销毁时关闭该窗口的任务
 */
class TipDismissTask implements Runnable {
    final SpecialVideoActivity activity;

    TipDismissTask(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CallDialog callDialog = CallDialog.getInstance();
        // Both checks guard the dismiss: with no instance there is nothing to close, and a
        // destroyed activity is skipped.
        if (callDialog != null && !this.activity.isDestroyed()) {
            callDialog.dismiss();
        }
    }
}
