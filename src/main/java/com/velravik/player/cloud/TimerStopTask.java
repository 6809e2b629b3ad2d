/*
 * Ends the recording when the delaySeconds timer fires, running on the io scheduler. It clears
 * playing, stops recording, releases and removes the device's MP4_TRANS controller, and stops
 * cloud playback. It then moves to the main thread to report filePath.
 */
package com.velravik.player.cloud;

import com.velravik.video.constant.Category;
import com.velravik.video.controller.VideoController;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

class TimerStopTask implements Action1<Long> {
    final FrameReadyListener parent;

    TimerStopTask(FrameReadyListener parent) {
        this.parent = parent;
    }

    @Override
    public void call(Long aLong) {
        // The flag is cleared before teardown so callbacks still arriving see playback as stopped.
        parent.player.setPlaying(false);
        VideoController.getInstance().stopRecord(parent.player.deviceId, Category.MP4_TRANS);
        VideoController.getInstance().release(Category.MP4_TRANS, parent.player.deviceId);
        VideoController.getInstance().remove(Category.MP4_TRANS, parent.player.deviceId);
        parent.player.playback.stop();
        Observable.just(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StopSuccessHandler(this), new StopErrorHandler(this));
    }
}
