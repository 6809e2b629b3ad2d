/*
 * Rx error callback that logs through LogUtil.s, passing LogUtil.codeOf(t) instead of the
 * throwable itself. Nothing is rethrown.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class CvrInfoErrorHandler implements Action1<Throwable> {
    final SpecialVideoActivity activity;

    CvrInfoErrorHandler(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable t) {
        LogUtil.s("SpecialVideoActivity", "getDeviceCVRInfo, throwable=" + LogUtil.codeOf(t));
    }
}
