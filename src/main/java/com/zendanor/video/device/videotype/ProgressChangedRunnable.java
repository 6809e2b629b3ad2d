package com.zendanor.video.device.videotype;

/**
 * Runs when the timeline's playback stops: the user began to drag it, or it ran past a record's
 * end. setLooping hands isSeek (a run of more than two minutes, or a drag) to the player's
 * startVideo; the new place is taken on release, in onPlayVideo.
 */
class ProgressChangedRunnable implements Runnable {
    final CloudAndSdFragment fragment;
    final boolean isSeek;

    ProgressChangedRunnable(CloudAndSdFragment fragment, boolean isSeek) {
        this.fragment = fragment;
        this.isSeek = isSeek;
    }

    @Override
    public void run() {
        fragment.playPresenter.setLooping(isSeek);
    }
}
