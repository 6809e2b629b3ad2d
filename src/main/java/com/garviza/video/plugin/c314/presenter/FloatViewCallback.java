package com.garviza.video.plugin.c314.presenter;

/**
 * The player overlay's side of the PTZ presenter.
 */
public interface FloatViewCallback {
    void onPlayStopped();

    void showNotTurnTip();
}
