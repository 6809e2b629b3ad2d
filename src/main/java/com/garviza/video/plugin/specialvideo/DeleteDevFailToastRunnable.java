/*
 * Runnable that shows the delete-device-failed toast. It uses the application-wide context rather
 * than the fragment's, so it can be posted and run later.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class DeleteDevFailToastRunnable implements Runnable {
    final SpecialVideoFragment fragment;

    DeleteDevFailToastRunnable(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void run() {
        ToastUtil.showToast(BaseApplication.context, R.string.delete_dev_fail);
    }
}
