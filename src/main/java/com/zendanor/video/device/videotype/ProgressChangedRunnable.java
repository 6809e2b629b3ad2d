package com.zendanor.video.device.videotype;

/**
 * After the timeline was let go, the player is told whether to play on at the new place (a move
 * of more than two minutes, or one the user made).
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
