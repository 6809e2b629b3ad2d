/*
 * Handles a failed fetchPlaybackUrlsAsync call: logs the throwable and reports its message to the
 * RecordCallback through onFileFinished, doing nothing when no callback is set.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class PlaybackInfoErrorAction implements Action1<Throwable> {
    final PlaybackUrlLoader loader;

    PlaybackInfoErrorAction(PlaybackUrlLoader loader) {
        this.loader = loader;
    }

    @Override
    public void call(Throwable throwable) {
        if (loader.presenter != null) {
            Log.e("lmn", "  iWarnMsgView.onWarnMsgNull(); 3 throwable:  " + throwable);
            loader.presenter.onFileFinished(throwable.getMessage());
        }
    }
}
