/*
 * Error handler for a device CVR info request that only logs the failure's code; no state on the
 * task or anywhere else changes.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class CvrsErrorAction implements Action1<Throwable> {
    final PushMsgPlayTask task;

    CvrsErrorAction(PushMsgPlayTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.s("IpcVideoFragment2", "getDeviceCVRInfo, throwable=" + LogUtil.codeOf(throwable));
    }
}
