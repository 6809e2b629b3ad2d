/*
 * Hides both the snapshot frame and its image when the fade ends, which on Android also follows a
 * cancel; INVISIBLE keeps the space they take in the layout.
 */
package com.fenravio.libijkplayer.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hides the snapshot thumbnail once it has faded out.
 */
class FadeOutListener extends AnimatorListenerAdapter {
    final VideoPlayer player;

    FadeOutListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        player.captureThumbView.setVisibility(android.view.View.INVISIBLE);
        player.captureThumbImage.setVisibility(android.view.View.INVISIBLE);
    }
}
