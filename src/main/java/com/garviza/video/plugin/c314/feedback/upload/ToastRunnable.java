/*
 * Shows a fixed success toast. It reaches the Context by walking from this UploadCallback through
 * its UploadInfoCallback to the ReportUploadTask.
 */
package com.garviza.video.plugin.c314.feedback.upload;

import com.zendanor.video.util.ToastUtil;

class ToastRunnable implements Runnable {

    final UploadCallback owner;

    ToastRunnable(UploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.showToast(owner.owner.owner.context, "反馈上传成功！");
    }
}
