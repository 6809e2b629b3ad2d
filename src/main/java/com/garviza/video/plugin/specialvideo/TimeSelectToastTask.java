/*
 * Runnable that shows the select_current_time toast with the fragment's context, so the toast can
 * be queued to run later.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class TimeSelectToastTask implements Runnable {
    final IpcVideoFragment fragment;

    TimeSelectToastTask(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtil.show(fragment.context, R.string.select_current_time);
    }
}
