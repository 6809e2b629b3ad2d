/*
 * Shows the player's error view with the message text and hint captured at construction. Nothing
 * is displayed until run() is called.
 */
package com.garviza.video.plugin.playback.test;

class ShowTipRunnable implements Runnable {
    
    final IJKPlayerFragment fragment;
    final String text;
    final String hint;

    ShowTipRunnable(IJKPlayerFragment fragment, String text, String hint) {
        this.fragment = fragment;
        this.text = text;
        this.hint = hint;
    }

    @Override
    public void run() {
        fragment.binding.playerView.showErrorView(text, hint);
    }
}
