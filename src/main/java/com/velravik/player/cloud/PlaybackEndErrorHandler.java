/*
 * Error action for the main-thread notification after a playback error; the Throwable is ignored.
 */
package com.velravik.player.cloud;

import rx.functions.Action1;

class PlaybackEndErrorHandler implements Action1<Throwable> {
    final PlaybackStateListener parent;

    PlaybackEndErrorHandler(PlaybackStateListener parent) {
        this.parent = parent;
    }

    @Override
    public void call(Throwable throwable) {

    }
}
