/*
 * Once the GL surface exists, gives the media player the fishView's surface holder; size changes
 * and destruction need no action here.
 */
package com.velravik.player;

import com.velravik.video.view.opengl.SurfaceCallback;

class DisplayListener implements SurfaceCallback {
    final SPlayer player;

    DisplayListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onSurfaceCreated() {
        player.mediaPlayer.setDisplay(player.fishView.getHolder());
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onSurfaceDestroyed() {
    }
}
