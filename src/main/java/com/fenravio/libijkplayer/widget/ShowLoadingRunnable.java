/*
 * Posted by VideoPreparedListener 600 ms after prepare for non-live play. It cancels pending
 * MSG_START_LOADING messages, resets pendingRetry, hides the loading view and shows the texture
 * view, the same steps live play does at once.
 */
package com.fenravio.libijkplayer.widget;

import android.view.View;

class ShowLoadingRunnable implements Runnable {
    final VideoPreparedListener owner;

    ShowLoadingRunnable(VideoPreparedListener videoPreparedListener) {
        owner = videoPreparedListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        owner.player.uiHandler.removeMessages(owner.player.MSG_START_LOADING);
        owner.player.pendingRetry = 0;
        owner.player.showLoadingView(false);
        owner.player.textureView.setVisibility(View.VISIBLE);
    }
}
