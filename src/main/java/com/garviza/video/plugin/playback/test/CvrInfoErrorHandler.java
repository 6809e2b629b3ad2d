/*
 * Error callback for the device CVR info request: it only logs a code derived from the throwable
 * under the fragment's tag.
 */
package com.garviza.video.plugin.playback.test;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class CvrInfoErrorHandler implements Action1<Throwable> {
    final IJKPlayerFragment fragment;

    CvrInfoErrorHandler(IJKPlayerFragment iJKPlayerFragment) {
        this.fragment = iJKPlayerFragment;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.s(this.fragment.tag, "getDeviceCVRInfo, throwable=" + LogUtil.codeOf(throwable));
    }
}
