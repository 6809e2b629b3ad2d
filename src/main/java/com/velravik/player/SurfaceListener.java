/*
 * Ties the TextureView's lifetime to the media player's output: each new SurfaceTexture is wrapped
 * in a Surface and handed to the player, and that Surface is detached and released when the
 * texture goes away.
 */
package com.velravik.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class SurfaceListener implements TextureView.SurfaceTextureListener {
    final SPlayer player;
    private Surface surface;

    SurfaceListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        player.mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true tells TextureView to release the SurfaceTexture after this call.
        if (surface != null) {
            // The player is detached before release so it never holds a released Surface; the null
            // check keeps a second destroy from releasing twice.
            player.mediaPlayer.setSurface(null);
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
