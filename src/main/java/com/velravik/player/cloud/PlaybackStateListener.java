/*
 * Handles SDK playback state. On error it clears playing, stops recording, releases and removes
 * the device's MP4_TRANS controller, and stops playback. It then reports filePath on the main
 * thread. The time and end callbacks do nothing.
 */
package com.velravik.player.cloud;

import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.VideoController;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

class PlaybackStateListener implements OnCloudRecordPlaybackStateListener {
    final CloudPlaybackController player;

    PlaybackStateListener(CloudPlaybackController player) {
        this.player = player;
    }

    @Override
    public void onPlaybackError() {
        // Clearing the flag first stops FrameReadyListener from starting a recording during the
        // teardown.
        player.setPlaying(false);
        VideoController.getInstance().stopRecord(player.deviceId, Category.MP4_TRANS);
        VideoController.getInstance().release(Category.MP4_TRANS, player.deviceId);
        VideoController.getInstance().remove(Category.MP4_TRANS, player.deviceId);
        player.playback.stop();
        // RxJava 1 accepts the null item; observeOn moves the listener call onto the Android main
        // thread.
        Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new PlaybackEndHandler(this), new PlaybackEndErrorHandler(this));
    }

    @Override
    public void onMillisecondTimeChanged(long millis) {
        //时间轴进度改变回调
    }

    @Override
    public void onPlaybackEnd() {
        //播放结束回调
    }
}
