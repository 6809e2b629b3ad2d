/*
 * Handles a failure of the recording timer. It runs the same teardown as TimerStopTask: it clears
 * playing, stops recording, releases and removes the MP4_TRANS controller, and stops playback. It
 * then reports filePath through onFileReady on the main thread, the same as on success.
 */
package com.velravik.player.cloud;

import com.velravik.video.constant.Category;
import com.velravik.video.controller.VideoController;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

class TimerErrorStopTask implements Action1<Throwable> {
    final FrameReadyListener parent;

    TimerErrorStopTask(FrameReadyListener parent) {
        this.parent = parent;
    }

    @Override
    public void call(Throwable throwable) {
        parent.player.setPlaying(false);
        VideoController.getInstance().stopRecord(parent.player.deviceId, Category.MP4_TRANS);
        VideoController.getInstance().release(Category.MP4_TRANS, parent.player.deviceId);
        VideoController.getInstance().remove(Category.MP4_TRANS, parent.player.deviceId);
        parent.player.playback.stop();
        Observable.just(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimerStopSuccessHandler(this), new TimerStopErrorHandler(this));
    }
}
