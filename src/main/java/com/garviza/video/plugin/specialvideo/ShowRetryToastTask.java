/*
 * Runnable that VmallCallback posts after a failed page open; it shows the please_retry toast with
 * the application context, so it needs no fragment or activity.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class ShowRetryToastTask implements Runnable {
    final VmallCallback owner;

    ShowRetryToastTask(VmallCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(BaseApplication.appContext, R.string.please_retry);
    }
}
