/*
 * Rx error callback that ignores every throwable, so a failing chain ends with no logging or
 * recovery.
 */
package com.garviza.video.plugin.playback.test;

import rx.functions.Action1;

class EmptyErrorHandler implements Action1<Throwable> {
    final IJKPlayerFragment fragment;

    EmptyErrorHandler(IJKPlayerFragment iJKPlayerFragment) {
        this.fragment = iJKPlayerFragment;
    }

    @Override
    public void call(Throwable throwable) {
    }
}
