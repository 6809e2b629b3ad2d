/*
 * Closes an ErrorDialog when run; HqFrsActivity.showFaceDetectResult posts it with a one-second
 * delay.
 */
package com.zendanor.video.settings.hqfrs;

import com.zendanor.video.tip.ErrorDialog;

class DismissRunnable implements Runnable {

    final HqFrsActivity activity;
    final ErrorDialog dialog;

    DismissRunnable(HqFrsActivity activity, ErrorDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
