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
     * Closing the player view restarts live playback automatically.
     */
    @Override
    public void onClose() {
        presenter.startLiveAuto();
    }

    @Override
    public void onRetry() {

    }
}
