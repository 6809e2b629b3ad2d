/*
 * Runs on the main thread after a timer error and passes filePath to onFileReady when a listener
 * is set.
 */
package com.velravik.player.cloud;

import rx.functions.Action1;

class TimerStopSuccessHandler implements Action1<Object> {
    final TimerErrorStopTask parent;

    TimerStopSuccessHandler(TimerErrorStopTask parent) {
        this.parent = parent;
    }

    @Override
    public void call(Object o) {
        if (parent.parent.player.listener != null) {
            parent.parent.player.listener.onFileReady(parent.parent.player.filePath);
        }
    }
}
