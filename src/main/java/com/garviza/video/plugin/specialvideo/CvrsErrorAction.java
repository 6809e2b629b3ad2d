package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.utils.LogUtil;

import h.d.b_2;

class CvrsErrorAction implements b_2<Throwable> {
    final PushMsgPlayTask task;

    CvrsErrorAction(PushMsgPlayTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        // Failure handler for the CVR info request; it only logs the error code and stores
        // nothing.
        LogUtil.s("IpcVideoFragment2", "getDeviceCVRInfo, throwable=" + LogUtil.codeOf(throwable));
    }
}
