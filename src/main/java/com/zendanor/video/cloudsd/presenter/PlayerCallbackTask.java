/*
 * A Runnable that carries a URL and a play state to the presenter's view when it runs, which can
 * be later than when it was created.
 */
package com.zendanor.video.cloudsd.presenter;

import com.velravik.player.listener.PlayState;

class PlayerCallbackTask implements Runnable {
    final PlayPresenterImpl presenter;
    final String url;
    final PlayState state;

    PlayerCallbackTask(PlayPresenterImpl presenter, String url, PlayState state) {
        this.presenter = presenter;
        this.url = url;
        this.state = state;
    }

    @Override
    public void run() {
        // The view is read at run time, so if it was cleared in between, the task does nothing.
        if (this.presenter.view == null) return;
        this.presenter.view.showFileAt(this.url, this.state);
    }
}
