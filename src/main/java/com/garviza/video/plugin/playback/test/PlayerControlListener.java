/*
 * Player view listener for the test activity: close does nothing, and retry is routed to the
 * presenter given at construction.
 */
package com.garviza.video.plugin.playback.test;

import com.fenravio.libijkplayer.presenter.IjkVideoPresenter;
import com.fenravio.libijkplayer.widget.PlayerView;

class PlayerControlListener implements PlayerView.PlayerViewListener {
    final TestActivity activity;
    final IjkVideoPresenter presenter;

    PlayerControlListener(TestActivity activity, IjkVideoPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Left empty, so the player view's close action has no effect here.
     */
    @Override
    public void onClose() {
    }

    /**
     * Retry on the player view's error button restarts live playback.
     */
    @Override
    public void onRetry() {
        presenter.startLiveAuto();
    }
}
