/*
 * Runs on the main thread after the timer stop and passes filePath to onFileReady when a listener
 * is set.
 */
package com.velravik.player.cloud;

import rx.functions.Action1;

class StopSuccessHandler implements Action1<Object> {
    final TimerStopTask parent;

    StopSuccessHandler(TimerStopTask parent) {
        this.parent = parent;
    }

    @Override
    public void call(Object o) {
        if (parent.parent.player.listener != null) {
            parent.parent.player.listener.onFileReady(parent.parent.player.filePath);
        }
    }
}
