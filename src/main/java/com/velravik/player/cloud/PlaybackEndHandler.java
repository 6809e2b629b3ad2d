/*
 * Runs on the main thread after a playback error and passes filePath to onFileReady when a
 * listener is set.
 */
package com.velravik.player.cloud;

import rx.functions.Action1;

class PlaybackEndHandler implements Action1<Object> {
    final PlaybackStateListener parent;

    PlaybackEndHandler(PlaybackStateListener parent) {
        this.parent = parent;
    }

    @Override
    public void call(Object o) {
        if (parent.player.listener != null) {
            parent.player.listener.onFileReady(parent.player.filePath);
        }
    }
}
