/*
 * Runs after a failed face upload: it hides the activity's upload progress and then shows the
 * upload-failed toast.
 */
package com.garviza.video.plugin.c314.face;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class UploadFailedRunnable implements Runnable {
    final UploadCaremaActivity activity;

    UploadFailedRunnable(UploadCaremaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideUploadProgress();
        ToastUtil.showToast(activity, R.string.upload_face_failed);
    }
}
